/*
 * Defines the total-goals bet, id 32401, as one unlabeled CustomOption tagged BetItem.TOTAL with
 * numbers 0, 7, 1, 8.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetOption;
import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.CustomOption;

/**
 * 总进球数
 */
public class TotalGoalsBet extends BetOption {
    @Override
    protected void initOptions() {
        items.add(new CustomOption(0, "", 0, 7, 1, 8, BetItem.TOTAL));
    }

    // 总进球数
    public TotalGoalsBet() {
        label = "总进球数";
        id = 32401;
    }
}
