/*
 * Defines game 10100 with two bet options, stored under their option ids through
 * LotteryGame.addOption.
 */
package com.torrinia.ltrs.lotterylogic.games;

import com.torrinia.ltrs.lotterylogic.bet.CompoundBet;
import com.torrinia.ltrs.lotterylogic.bet.DanTuoBet;

/**
 * 类名称： 大乐透.
 */
@SuppressWarnings("all")
public class LottoGame extends LotteryGame {
    public LottoGame() {
        id = 10100;
        name = "大乐透";

        addOption(new CompoundBet());
        addOption(new DanTuoBet());
    }
}
