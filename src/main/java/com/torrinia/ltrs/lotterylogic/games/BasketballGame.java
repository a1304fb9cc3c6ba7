/*
 * Defines game 33000 with five bet options, each kept under its option id, and addOption skips any
 * id already present. GameRegistry.getGameForId resolves every id from 33000 to 33999 to this
 * game. Because GameIdRange accepts 33000, registration also files its option labels in gameNames.
 */
package com.torrinia.ltrs.lotterylogic.games;

import com.torrinia.ltrs.lotterylogic.bet.MixedPassSingleBet;
import com.torrinia.ltrs.lotterylogic.bet.OverUnderBet;
import com.torrinia.ltrs.lotterylogic.bet.HandicapWinLossBet;
import com.torrinia.ltrs.lotterylogic.bet.WinLossBet;
import com.torrinia.ltrs.lotterylogic.bet.WinMarginBet;

/**
 * 类名称： 竞彩篮球.
 */
@SuppressWarnings("all")
public class BasketballGame extends LotteryGame {
    public BasketballGame() {
        id = 33000;
        name = "竞彩篮球";

        addOption(new WinLossBet());
        addOption(new HandicapWinLossBet());
        addOption(new WinMarginBet());
        addOption(new OverUnderBet());

        addOption(new MixedPassSingleBet());
    }
}
