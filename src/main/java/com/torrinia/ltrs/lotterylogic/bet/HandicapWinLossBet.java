/*
 * Defines the handicap win-loss bet, id 33201, as one unlabeled plain BetItem with numbers 0, 2,
 * 1, 3.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.BetOption;

/**
 * 让分胜负
 */
public class HandicapWinLossBet extends BetOption {
    @Override
    protected void initOptions() {
        items.add(new BetItem(0, "", 0, 2, 1, 3));
    }

    // 让分胜负
    public HandicapWinLossBet() {
        label = "让分胜负";
        id = 33201;
    }
}
