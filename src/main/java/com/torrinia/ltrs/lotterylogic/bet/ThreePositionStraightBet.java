/*
 * Defines the three-position straight bet, id 10301, as 百位, 十位 and 个位 items built like the
 * matching positions in FivePositionStraightBet.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;
import com.torrinia.ltrs.lotterylogic.games.BetOption;

/**
 * 三位的直选
 */
public class ThreePositionStraightBet extends BetOption {
    @Override
    protected void initOptions() {
        items.add(new BetItem(0, "百位", 0, 9, 1, 10));
        items.add(new BetItem(1, "十位", 0, 9, 1, 10));
        items.add(new BetItem(2, "个位", 0, 9, 1, 10));
    }

    // 直选
    public ThreePositionStraightBet() {
        label = "直选";
        id = 10301;
    }
}
