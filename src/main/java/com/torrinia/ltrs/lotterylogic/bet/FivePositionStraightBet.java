/*
 * Defines the five-position straight bet, id 10401, as five items in order from 万位 to 个位, each
 * built with the same numbers 0, 9, 1, 10.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.BetOption;

/**
 * 直选
 */
public class FivePositionStraightBet extends BetOption {
    @Override
    protected void initOptions() {
        // Each item's first argument matches its list position, 0 through 4.
        items.add(new BetItem(0, "万位", 0, 9, 1, 10));
        items.add(new BetItem(1, "千位", 0, 9, 1, 10));
        items.add(new BetItem(2, "百位", 0, 9, 1, 10));
        items.add(new BetItem(3, "十位", 0, 9, 1, 10));
        items.add(new BetItem(4, "个位", 0, 9, 1, 10));
    }

    // 直选
    public FivePositionStraightBet() {
        label = "直选";
        id = 10401;
    }
}
