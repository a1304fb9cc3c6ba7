package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;

public class PositionCountBet extends AbstractBet {
    private int positions;
    private int choiceCount;

    public PositionCountBet(String name, int midType, int pCount, int choices) {
        label = name;
        setEnabled(true);
        id = midType;
        positions = pCount;
        choiceCount = choices;

        initOptions();
    }

    @Override
    protected void initOptions() {
        // Labels count from 1: pCount 3 gives 第1位, 第2位, 第3位. A pCount of 0 adds no items.
        for (int i = 0; i < positions; i++)
            items.add(new BetItem(i, "第" + (i + 1) + "位", 1, 11, choiceCount, 11));
    }

}
