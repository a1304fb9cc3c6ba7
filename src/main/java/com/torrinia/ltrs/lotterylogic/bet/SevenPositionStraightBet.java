/*
 * Defines the seven-position straight bet, id 10201, as items 第1位 to 第7位, each built with numbers
 * 0, 9, 1, 10.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.BetOption;

/**
 * 直选
 */
public class SevenPositionStraightBet extends BetOption {
    @Override
    protected void initOptions() {
        // Labels count from 1 while the first argument counts from 0, so 第1位 has index 0.
        items.add(new BetItem(0, "第1位", 0, 9, 1, 10));
        items.add(new BetItem(1, "第2位", 0, 9, 1, 10));
        items.add(new BetItem(2, "第3位", 0, 9, 1, 10));
        items.add(new BetItem(3, "第4位", 0, 9, 1, 10));
        items.add(new BetItem(4, "第5位", 0, 9, 1, 10));
        items.add(new BetItem(5, "第6位", 0, 9, 1, 10));
        items.add(new BetItem(6, "第7位", 0, 9, 1, 10));
    }

    /**
     * Shares the label 直选 with the three- and five-position bets; only the id and the items
     * differ.
     */
    public SevenPositionStraightBet() {
        label = "直选";
        id = 10201;
    }
}
