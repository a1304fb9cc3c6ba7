/*
 * Defines game 10300 with three bet options, stored under their option ids.
 */
package com.torrinia.ltrs.lotterylogic.games;

import com.torrinia.ltrs.lotterylogic.bet.GroupSixBet;
import com.torrinia.ltrs.lotterylogic.bet.GroupThreeBet;
import com.torrinia.ltrs.lotterylogic.bet.ThreePositionStraightBet;

/**
 * 类名称： 排列3.
 */
@SuppressWarnings("all")
public class Pick3Game extends LotteryGame {
    public Pick3Game() {
        id = 10300;
        name = "排列三";

        addOption(new ThreePositionStraightBet());
        addOption(new GroupThreeBet());
        addOption(new GroupSixBet());
    }

    /**
     * valueAt(0) is the option with the smallest id, which need not be the first one added.
     */
    public BetOption getFirstOption() {
        return getOptions().valueAt(0);
    }
}
