/*
 * Defines game 30400 with one bet option; GameRegistry files it under group id 30400.
 */
package com.torrinia.ltrs.lotterylogic.games;

import com.torrinia.ltrs.lotterylogic.bet.FootballGoalCountBet;

/**
 * 类名称： 4场进球数.
 */
@SuppressWarnings("all")
public class SoccerGoalsGame extends LotteryGame {
    public SoccerGoalsGame() {
        id = 30400;
        name = "四场进球数";

        addOption(new FootballGoalCountBet());
    }
}
