/*
 * Defines game 30100 with one bet option; GameRegistry files it under group id 30100.
 */
package com.torrinia.ltrs.lotterylogic.games;

import com.torrinia.ltrs.lotterylogic.bet.FootballFourteenBet;

/**
 * 类名称： 足彩14场.
 */
@SuppressWarnings("all")
public class Soccer14Game extends LotteryGame {
    public Soccer14Game() {
        id = 30100;
        name = "足彩14场";

        addOption(new FootballFourteenBet());
    }
}
