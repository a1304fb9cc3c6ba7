/*
 * Abstract base that adds no members to BetOption; ChooseAnyBet, DanTuoNumberBet and
 * PositionCountBet extend it.
 */
package com.torrinia.ltrs.lotterylogic.bet;

import com.torrinia.ltrs.lotterylogic.games.BetOption;

public abstract class AbstractBet extends BetOption {
}
