/*
 * Defines a play with one section that takes 5 to 15 numbers from 1 to 15. Bets are C(n, 5) at 2
 * each, so 7 chosen numbers give 21 bets.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;

public class FC_5800_SWXWLottery extends Lottery {

	public FC_5800_SWXWLottery() {
		Name = "15选5";
		mLotteryID = 5800;
	}

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "号码", 1, 15, 5, 15));
	}

	@Override
	public long calcSlip(BetSlip Slip) {
		return calcSlipCombination(Slip);
	}

	@Override
	public int getMonomialMoney() {
		return 2;
	}

	@Override
	public int[] SectionBallColor() {
		return new int[] { Color.RED, Color.BLUE };
	}
}
