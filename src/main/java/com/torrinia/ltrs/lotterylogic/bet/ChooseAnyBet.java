/*
 * Builds a pick-any bet whose label comes either from a given name or from pickCount. It holds one
 * numbered item, and only when pickCount is positive.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;

public class ChooseAnyBet extends AbstractBet {
    @Override
    protected void initOptions() {
        // A pickCount of 0 leaves items empty; a positive one adds a single item whose fifth
        // argument is pickCount.
        if (pickCount > 0) {
            items.add(new BetItem(0, "号码", 1, 11, pickCount, 11));
        }
    }

    final String[] digitNames = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private int pickCount;

    public ChooseAnyBet(int optionId, int pickCount) {
        // pickCount indexes digitNames, so it must be 0 to 9 or the array access throws.
        label = "任选" + digitNames[pickCount];
        id = optionId;
        // pickCount must be stored before the initOptions call below, because that method reads
        // it.
        this.pickCount = pickCount;
        initOptions();
    }

    /**
     * The label is taken as given, so pickCount is not limited by the size of digitNames in this
     * constructor.
     */
    public ChooseAnyBet(String name, int optionId, int pickCount) {
        label = name;
        id = optionId;
        this.pickCount = pickCount;
        items.clear();

        initOptions();
    }
}
