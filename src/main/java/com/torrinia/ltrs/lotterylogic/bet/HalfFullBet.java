/*
 * Defines the half-full bet, id 32501, as one unlabeled CustomOption tagged BetItem.HALF_FULL.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetOption;
import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.CustomOption;

/**
 * 半全场
 */
public class HalfFullBet extends BetOption {
    @Override
    protected void initOptions() {
        // The last argument tags the item; the numbers here end at 8 and 9.
        items.add(new CustomOption(0, "", 0, 8, 1, 9, BetItem.HALF_FULL));
    }

    // 半全场
    public HalfFullBet() {
        label = "半全场";
        id = 32501;
    }
}
