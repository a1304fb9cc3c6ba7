package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetItem;

/**
 * 胆码全拖: exactly count 胆码, every other number is 拖码.
 */
public class ElevenFiveAllOption extends DanTuoNumberBet {

    public ElevenFiveAllOption(String name, int optionId, int count) {
        super(name, optionId, count);
    }

    @Override
    protected void initOptions() {
        if (count > 0) {
            items.add(new BetItem(0, "胆码", 1, 11, count, count));
        }
    }
}
