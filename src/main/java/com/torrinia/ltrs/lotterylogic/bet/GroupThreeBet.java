/*
 * Defines group-three, id 10303, as a single 号码 item; it matches GroupSixBet except for the id and
 * a fifth argument of 2.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.BetOption;

public class GroupThreeBet extends BetOption {

    @Override
    protected void initOptions() {
        items.add(new BetItem(0, "号码", 0, 9, 2, 10));
    }

    public GroupThreeBet() {
        label = "组选三";
        id = 10303;
    }
}
