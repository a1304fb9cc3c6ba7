/*
 * Defines group-six, id 10305, as one 号码 item whose fifth argument is 3.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.BetOption;

/**
 * 组选六
 */
public class GroupSixBet extends BetOption {

    @Override
    protected void initOptions() {
        // Differs from GroupThreeBet only in this fifth argument, 3 against 2.
        items.add(new BetItem(0, "号码", 0, 9, 3, 10));
    }

    public GroupSixBet() {
        label = "组选六";
        id = 10305;
    }
}
