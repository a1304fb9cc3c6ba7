/*
 * Defines the over-under bet, id 33401, with the same single unlabeled item as WinLossBet,
 * HandicapWinLossBet and WinMarginBet.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.BetOption;

/**
 * 大小分
 */
public class OverUnderBet extends BetOption {
    @Override
    protected void initOptions() {
        items.add(new BetItem(0, "", 0, 2, 1, 3));
    }

    // 大小分
    public OverUnderBet() {
        label = "大小分";
        id = 33401;
    }
}
