/*
 * Defines the win-margin bet, id 33301, with the same item as WinLossBet; only the label and id
 * set them apart.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.BetOption;

/**
 * 胜分差
 */
public class WinMarginBet extends BetOption {
    @Override
    protected void initOptions() {
        items.add(new BetItem(0, "", 0, 2, 1, 3));
    }

    // 胜分差
    public WinMarginBet() {
        label = "胜分差";
        id = 33301;
    }
}
