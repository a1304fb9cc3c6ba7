/*
 * Defines a fourteen-item bet, id 30101, built in a loop of PositionOptions that all share the
 * same numbers.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetOption;
import com.torrinia.ltrs.lotterylogic.games.PositionOption;

/**
 * 足彩14场
 */
public class FootballFourteenBet extends BetOption {

    @Override
    protected void initOptions() {
        // Index i runs from 0 to 13 while the label is i + 1, so the items read 1 to 14.
        for (int i = 0; i < 14; i++)
            items.add(new PositionOption(i, String.valueOf(i + 1), 0, 2, 1, 3));
    }

    public FootballFourteenBet() {
        label = "足彩14场";
        id = 30101;
        color = 0xFF00FF00;
    }
}
