/*
 * Defines game 10200 with a single bet option, and getFirstOption returns that option through
 * valueAt(0).
 */
package com.torrinia.ltrs.lotterylogic.games;

import com.torrinia.ltrs.lotterylogic.bet.SevenPositionStraightBet;

/**
 * 类名称： 七星彩.
 */
@SuppressWarnings("all")
public class SevenStarGame extends LotteryGame {
    public SevenStarGame() {
        id = 10200;
        name = "七星彩";

        addOption(new SevenPositionStraightBet());
    }

    public BetOption getFirstOption() {
        return getOptions().valueAt(0);
    }
}
