/*
 * Builds the same fourteen PositionOptions as FootballFourteenBet, with its own label and id
 * 30201.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetOption;
import com.torrinia.ltrs.lotterylogic.games.PositionOption;

public class FootballFourteenChooseBet extends BetOption {

    @Override
    protected void initOptions() {
        for (int i = 0; i < 14; i++)
            items.add(new PositionOption(i, String.valueOf(i + 1), 0, 2, 1, 3));
    }

    /**
     * Only label and id differ from FootballFourteenBet; color gets the same value.
     */
    public FootballFourteenChooseBet() {
        label = "足彩14任选9";
        id = 30201;
        color = 0xFF00FF00;
    }
}
