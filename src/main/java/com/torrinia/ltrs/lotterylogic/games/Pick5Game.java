/*
 * Defines game 10400 with a single bet option, and getFirstOption returns that option through
 * valueAt(0).
 */
package com.torrinia.ltrs.lotterylogic.games;

import com.torrinia.ltrs.lotterylogic.bet.FivePositionStraightBet;

/**
 * 类名称： 排列五.
 */
@SuppressWarnings("all")
public class Pick5Game extends LotteryGame {
    public Pick5Game() {
        id = 10400;
        name = "排列五";

        addOption(new FivePositionStraightBet());
    }

    public BetOption getFirstOption() {
        return getOptions().valueAt(0);
    }
}
