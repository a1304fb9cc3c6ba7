/*
 * Defines a mixed-pass bet, id 32601, whose single unlabeled item uses 54 and 55 where
 * MixedPassSingleBet uses 2 and 3.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.BetOption;

/**
 * 混合过关
 */
public class MixedPassFullBet extends BetOption {
    @Override
    protected void initOptions() {
        items.add(new BetItem(0, "", 0, 54, 1, 55));
    }

    // 混合过关
    public MixedPassFullBet() {
        label = "混合过关";
        id = 32601;
    }
}
