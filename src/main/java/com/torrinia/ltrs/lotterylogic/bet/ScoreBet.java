/*
 * Defines the score bet, id 32301, as one unlabeled CustomOption tagged BetItem.SCORE. Its numbers
 * 30 and 31 are the largest among the CustomOption bets here.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetOption;
import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.CustomOption;

/**
 * 比分
 */
public class ScoreBet extends BetOption {
    @Override
    protected void initOptions() {
        items.add(new CustomOption(0, "", 0, 30, 1, 31, BetItem.SCORE));
    }

    // 比分
    public ScoreBet() {
        label = "比分";
        id = 32301;
    }
}
