/*
 * Builds a linked pair of number items, where the first item's last argument depends on count.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;

public class DanTuoNumberBet extends AbstractBet {
    protected int count;

    public DanTuoNumberBet(String name, int optionId, int count) {
        label = name;

        this.id = optionId;
        // count is stored before initOptions runs, because that method reads it.
        this.count = count;
        // Clearing first means items holds only what initOptions adds below.
        items.clear();
        initOptions();
    }

    @Override
    protected void initOptions() {
        if (count > 0) {
            // With count 3 the first item gets 2 as its last argument; a count of 0 or less adds
            // no items.
            items.add(new BetItem(0, "胆码", 1, 11, 1, count - 1));
            items.add(new BetItem(0, "拖码", 1, 11, 1, 11));
            items.get(0).setEnabled(true);
            items.get(0).setGroupType(1);
            items.get(0).setNextIndex(1);
            items.get(1).setGroupType(2);
            items.get(1).setPrevIndex(0);
        }
    }
}
