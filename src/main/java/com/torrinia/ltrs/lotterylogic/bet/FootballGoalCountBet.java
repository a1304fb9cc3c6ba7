/*
 * Defines a bet of eight CountOption items, id 30401, labeled 1 to 8.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetOption;
import com.torrinia.ltrs.lotterylogic.games.CountOption;

/**
 * 四场进球数
 */
public class FootballGoalCountBet extends BetOption {

    @Override
    protected void initOptions() {
        // Each CountOption gets the same numbers 0, 3, 1, 4; only index and label change.
        for (int i = 0; i < 8; i++)
            items.add(new CountOption(i, String.valueOf(i + 1), 0, 3, 1, 4));
    }

    public FootballGoalCountBet() {
        label = "四场进球数";
        id = 30401;
        color = 0xFF00FF00;
    }

}
