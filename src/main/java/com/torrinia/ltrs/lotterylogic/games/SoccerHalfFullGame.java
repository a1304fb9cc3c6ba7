/*
 * Defines game 30300 with one bet option; GameRegistry files it under group id 30300.
 */
package com.torrinia.ltrs.lotterylogic.games;

import com.torrinia.ltrs.lotterylogic.bet.FootballHalfFullSixBet;

/**
 * 类名称： 6场半全场.
 */
@SuppressWarnings("all")
public class SoccerHalfFullGame extends LotteryGame {
    public SoccerHalfFullGame() {
        id = 30300;
        name = "6场半全场";

        addOption(new FootballHalfFullSixBet());
    }
}
