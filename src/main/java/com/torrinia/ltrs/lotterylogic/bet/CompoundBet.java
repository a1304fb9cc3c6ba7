/*
 * Declares a two-item compound bet, id 10101, with items at indexes 0 and 1 built from fixed
 * numbers in initOptions.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.BetOption;

/**
 * 前区和后区的复式投注
 */
public class CompoundBet extends BetOption {
    @Override
    protected void initOptions() {
        items.add(new BetItem(0, "前区", 1, 35, 5, 16));
        items.add(new BetItem(1, "后区", 1, 12, 2, 12));
    }

    /**
     * Sets only label and id; this constructor does not call initOptions.
     */
    public CompoundBet() {
        label = "复式投注";
        id = 10101;
    }
}
