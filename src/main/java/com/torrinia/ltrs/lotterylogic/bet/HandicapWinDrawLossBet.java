/*
 * Builds the same single CustomOption tagged BetItem.RESULT as WinDrawLossBet; only the label and
 * id 32201 set it apart.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetOption;
import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.CustomOption;

/**
 * 让球胜平负
 */
public class HandicapWinDrawLossBet extends BetOption {
    @Override
    protected void initOptions() {
        items.add(new CustomOption(0, "", 0, 2, 1, 3, BetItem.RESULT));
    }

    // 让球胜平负
    public HandicapWinDrawLossBet() {
        label = "让球胜平负";
        id = 32201;
    }
}
