/*
 * Defines the win-loss bet, id 33101, as one unlabeled plain BetItem with numbers 0, 2, 1, 3.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.BetOption;

/**
 * 胜负
 */
public class WinLossBet extends BetOption {
    @Override
    protected void initOptions() {
        items.add(new BetItem(0, "", 0, 2, 1, 3));
    }

    // 胜负
    public WinLossBet() {
        label = "胜负";
        id = 33101;
    }
}
