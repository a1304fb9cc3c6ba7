package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;

public class PositionCountBet extends AbstractBet {
    private int positions;
    private int choiceCount;

    public PositionCountBet(String name, int optionId, int positionCount, int choices) {
        label = name;
        setEnabled(true);
        id = optionId;
        positions = positionCount;
        choiceCount = choices;

        initOptions();
    }

    @Override
    protected void initOptions() {
        // Labels count from 1: positionCount 3 gives 第1位, 第2位, 第3位. A positionCount of 0 adds no
        // items.
        for (int i = 0; i < positions; i++)
            items.add(new BetItem(i, "第" + (i + 1) + "位", 1, 11, choiceCount, 11));
    }

}
