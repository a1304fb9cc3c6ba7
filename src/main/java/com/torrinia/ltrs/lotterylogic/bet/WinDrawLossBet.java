/*
 * Defines the win-draw-loss bet, id 32101, with the same RESULT-tagged CustomOption as
 * HandicapWinDrawLossBet, so the id is what separates them.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetOption;
import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.CustomOption;

/**
 * 胜平负
 */
public class WinDrawLossBet extends BetOption {
    @Override
    protected void initOptions() {
        items.add(new CustomOption(0, "", 0, 2, 1, 3, BetItem.RESULT));
    }

    // 胜平负
    public WinDrawLossBet() {
        label = "胜平负";
        id = 32101;
    }
}
