/*
 * Defines the 七乐彩 game with ID 300. It builds a single 号码 section with arguments 1, 30, 7, 16 and
 * counts bets with the inherited combination helper at 2 per bet. After the base charts and the
 * third combo chart, it adds three range charts that split 1–30 into 1–10, 11–20 and 21–30.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;

import com.torrinia.lottery.chart.ChartSetting;

import java.util.ArrayList;

public class FC_300_QLCLottery extends Lottery {
	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "号码", 1, 30, 7, 16));
	}

	public FC_300_QLCLottery()
	{
		Name = "七乐彩";
		mLotteryID = 300;
	}
	
	@Override
	public long calcSlip(BetSlip betSlip) {
		return calcSlipCombination(betSlip);
	}	

	@Override
	public int getMonomialMoney() {
		return 2;
	}
	@Override
	public int[] SectionBallColor() {
		return new int[]{Color.RED,Color.BLUE};
	}
	
	@Override
	public ArrayList<ChartSetting> getChartSettingsInternal() {
		ArrayList<ChartSetting> settings = super.getChartSettingsInternal();
		settings.add(ChartSetting.getComboChartSetting3());
		settings.add(ChartSetting.getRangeChartSetting("一区",0,Color.RED,1,10));
		settings.add(ChartSetting.getRangeChartSetting("二区",0,Color.RED,11,20));
		settings.add(ChartSetting.getRangeChartSetting("三区",0,Color.RED,21,30));
		return settings;
	}
}
