/*
 * Defines this bet as twelve PositionOptions, id 30301, labeled 1 to 12.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetOption;
import com.torrinia.ltrs.lotterylogic.games.PositionOption;

/**
 * 六场半全场
 */
public class FootballHalfFullSixBet extends BetOption {

    @Override
    protected void initOptions() {
        // The loop bound 12 alone sets the item count, even though the label names six matches.
        for (int i = 0; i < 12; i++)
            items.add(new PositionOption(i, String.valueOf(i + 1), 0, 2, 1, 3));
    }

    public FootballHalfFullSixBet() {
        label = "6场半全场";
        id = 30301;
        color = 0xFF00FF00;
    }
}
