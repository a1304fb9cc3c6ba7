/*
 * Defines game 20100 and registers its bet options. LotteryGame keeps them in a SparseArray
 * ordered by option id rather than by call order, and addOption skips any id already present.
 * getFirstOption is overridden to return option 20120. Because LotteryGame.getCodeRule reads
 * getFirstOption, this game's big/small thresholds come from that option's items.
 */
package com.torrinia.ltrs.lotterylogic.games;

import com.torrinia.ltrs.lotterylogic.bet.ChooseAnyBet;
import com.torrinia.ltrs.lotterylogic.bet.DanTuoNumberBet;
import com.torrinia.ltrs.lotterylogic.bet.ElevenFiveAllOption;
import com.torrinia.ltrs.lotterylogic.bet.PositionCountBet;

/**
 * 类名称： 11选5.
 */
@SuppressWarnings("all")
public class ElevenFiveGame extends LotteryGame {
    public ElevenFiveGame() {
        id = 20100;
        name = "甘肃11选5";

        addOption(new ChooseAnyBet(20102, 2));
        addOption(new ChooseAnyBet(20104, 3));
        addOption(new ChooseAnyBet(20106, 4));
        addOption(new ChooseAnyBet(20108, 5));
        addOption(new ChooseAnyBet(20110, 6));
        addOption(new ChooseAnyBet(20112, 7));
        addOption(new ChooseAnyBet(20114, 8));

        addOption(new PositionCountBet("前一直选", 20101, 1, 1));
        addOption(new PositionCountBet("前二直选", 20119, 2, 1));
        addOption(new ChooseAnyBet("前二组选", 20115, 2));
        addOption(new PositionCountBet("前三直选", 20120, 3, 1));
        addOption(new ChooseAnyBet("前三组选", 20117, 3));
        addOption(new DanTuoNumberBet("任二胆拖", 20103, 2));
        addOption(new DanTuoNumberBet("任三胆拖", 20105, 3));
        addOption(new DanTuoNumberBet("任四胆拖", 20107, 4));
        addOption(new DanTuoNumberBet("任五胆拖", 20109, 5));
        addOption(new DanTuoNumberBet("任六胆拖", 20111, 6));
        addOption(new DanTuoNumberBet("任七胆拖", 20113, 7));
        addOption(new DanTuoNumberBet("前二组选胆拖", 20116, 2));
        addOption(new DanTuoNumberBet("前三组选胆拖", 20118, 3));
        // The third argument is the 胆码 count, one less than the label's leading count, e.g. 3
        // for a four-pick option.
        addOption(new ElevenFiveAllOption("任三两胆全托", 20122, 2));
        addOption(new ElevenFiveAllOption("任四三胆全托", 20123, 3));
    }

    public BetOption getFirstOption() {
        // The base version would return valueAt(0), the option with the smallest id. get returns
        // null if no option 20120 was added.
        return getOptions().get(20120);
    }
}
