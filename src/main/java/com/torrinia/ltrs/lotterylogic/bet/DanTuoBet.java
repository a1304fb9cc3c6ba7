/*
 * Extends CompoundBet but overrides its items, label and id, building three items in which the
 * first two are linked to each other.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;

/**
 * 前区和后区的胆拖投注
 */
public class DanTuoBet extends CompoundBet {
    @Override
    protected void initOptions() {
        items.add(new BetItem(0, "前区胆码", 1, 35, 1, 4));
        items.add(new BetItem(0, "前区拖码", 1, 35, 2, 16));
        items.add(new BetItem(1, "后区拖码", 1, 12, 2, 12));

        // 胆码与拖码互相关联
        items.get(0).setEnabled(true);
        items.get(0).setGroupType(1);
        items.get(0).setNextIndex(1);
        items.get(1).setGroupType(2);
        items.get(1).setPrevIndex(0);
    }

    /**
     * super() runs CompoundBet's constructor first, so its label and id are set and then
     * overwritten here.
     */
    public DanTuoBet() {
        label = "胆拖投注";
        id = 10102;
    }
}
