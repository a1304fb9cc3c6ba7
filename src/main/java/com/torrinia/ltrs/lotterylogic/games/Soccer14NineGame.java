/*
 * Defines game 30200 with one bet option; GameRegistry files it under group id 30200.
 */
package com.torrinia.ltrs.lotterylogic.games;

import com.torrinia.ltrs.lotterylogic.bet.FootballFourteenChooseBet;

/**
 * 类名称： 足彩14场任9场.
 */
@SuppressWarnings("all")
public class Soccer14NineGame extends LotteryGame {
    public Soccer14NineGame() {
        id = 30200;
        name = "足彩14任选9";

        addOption(new FootballFourteenChooseBet());
    }
}
