/*
 * Shares the label 混合过关 with MixedPassFullBet, so only id 33501 and the smaller item numbers tell
 * the two apart.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.BetOption;

/**
 * 混合过关
 */
public class MixedPassSingleBet extends BetOption {
    @Override
    protected void initOptions() {
        items.add(new BetItem(0, "", 0, 2, 1, 3));
    }

    public MixedPassSingleBet() {
        label = "混合过关";
        id = 33501;
    }
}
