/*
 * Builds the match-game definition: a fixed id, a name and six bet options, added through
 * addOption in the order shown.
 */
package com.torrinia.ltrs.lotterylogic.games;

import com.torrinia.ltrs.lotterylogic.bet.HalfFullBet;
import com.torrinia.ltrs.lotterylogic.bet.HandicapWinDrawLossBet;
import com.torrinia.ltrs.lotterylogic.bet.MixedPassFullBet;
import com.torrinia.ltrs.lotterylogic.bet.ScoreBet;
import com.torrinia.ltrs.lotterylogic.bet.TotalGoalsBet;
import com.torrinia.ltrs.lotterylogic.bet.WinDrawLossBet;

/**
 * 类名称： 竞彩足球.
 */
@SuppressWarnings("all")
public class MatchGame extends LotteryGame {
    /**
     * getGameForId routes all of 32000–32999 here.
     */
    public MatchGame() {
        // The base id of the 32000–32999 range, set before any option is added.
        id = 32000;
        name = "竞彩足球";

        addOption(new WinDrawLossBet());
        addOption(new HandicapWinDrawLossBet());
        addOption(new ScoreBet());
        addOption(new TotalGoalsBet());
        addOption(new HalfFullBet());

        // Added last, after the five options above.
        addOption(new MixedPassFullBet());
    }
}
