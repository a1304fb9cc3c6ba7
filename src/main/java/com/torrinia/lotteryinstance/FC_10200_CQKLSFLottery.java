/*
 * Defines the 快乐十分 game with ID 10200 and seven play types. Each play type is an inner subclass
 * registered after the base class's own registration. The parent builds one section with arguments
 * 1, 20, 5, 20. Each child replaces only its name, its ID and its single section, and inherits
 * combination-based bet counting, the per-bet amount of 2, the colors, and the two range charts
 * appended to the base chart list.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;

import com.torrinia.lottery.chart.ChartSetting;

import java.util.ArrayList;

public class FC_10200_CQKLSFLottery extends Lottery {
	@Override
	public void registerChildrens() {
		super.registerChildrens();
		registerChild(new FC_10200_CQKLSF_X1ST());
		registerChild(new FC_10200_CQKLSF_X1HT());
		registerChild(new FC_10200_CQKLSF_R2());
		registerChild(new FC_10200_CQKLSF_R2LZ());
		registerChild(new FC_10200_CQKLSF_R3());
		registerChild(new FC_10200_CQKLSF_R4());
		registerChild(new FC_10200_CQKLSF_R5());
	}
	/**
	 * 任选5, 任选4, 任选3, 任选2 and 选1数投 all build the identical section 1, 20, 1, 20, so only their
	 * names and IDs tell them apart.
	 */
	public class FC_10200_CQKLSF_R5 extends FC_10200_CQKLSFLottery
	{
		public FC_10200_CQKLSF_R5()
		{
			Name = "任选5";
			mLotteryID = 10205;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 20, 1, 20));
		}
	}
	public class FC_10200_CQKLSF_R4 extends FC_10200_CQKLSFLottery
	{
		public FC_10200_CQKLSF_R4()
		{
			Name = "任选4";
			mLotteryID = 10204;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 20, 1, 20));
		}
	}
	public class FC_10200_CQKLSF_R3 extends FC_10200_CQKLSFLottery
	{
		public FC_10200_CQKLSF_R3()
		{
			Name = "任选3";
			mLotteryID = 10203;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 20, 1, 20));
		}
	}
	/**
	 * This is the only variant here whose fourth section argument is 2 instead of 1.
	 */
	public class FC_10200_CQKLSF_R2LZ extends FC_10200_CQKLSFLottery
	{
		public FC_10200_CQKLSF_R2LZ()
		{
			Name = "选2连组";
			mLotteryID = 10222;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 20, 2, 20));
		}
	}
	public class FC_10200_CQKLSF_R2 extends FC_10200_CQKLSFLottery
	{
		public FC_10200_CQKLSF_R2()
		{
			Name = "任选2";
			mLotteryID = 10202;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 20, 1, 20));
		}
	}
	/**
	 * Its range arguments 19 and 20, with a final 2, set it apart from every sibling, which all
	 * use 1, 20 and 20.
	 */
	public class FC_10200_CQKLSF_X1HT extends FC_10200_CQKLSFLottery
	{
		public FC_10200_CQKLSF_X1HT()
		{
			Name = "选1红投";
			mLotteryID = 10211;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 19, 20, 1, 2));
		}
	}
	public class FC_10200_CQKLSF_X1ST extends FC_10200_CQKLSFLottery
	{
		public FC_10200_CQKLSF_X1ST()
		{
			Name = "选1数投";
			mLotteryID = 10201;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 20, 1, 20));
		}
	}
	public FC_10200_CQKLSFLottery()
	{
		Name = "快乐十分";
		mLotteryID = 10200;
	}
	@Override
	protected void initSections() {
		sections.add(new LotterySection(0,"号码",1,20,5,20));
	}

	/**
	 * Delegates to the inherited combination helper. None of the seven subclasses override it.
	 */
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
	
	/**
	 * After the third combo chart, the two range charts split the numbers at 10/11 into 1–10 and
	 * 11–20, and both pass 0 as their second argument.
	 */
	@Override
	public ArrayList<ChartSetting> getChartSettingsInternal() {
		ArrayList<ChartSetting> settings = super.getChartSettingsInternal();
		settings.add(ChartSetting.getComboChartSetting3());
		settings.add(ChartSetting.getRangeChartSetting("前十分布",0,Color.RED,1,10));
		settings.add(ChartSetting.getRangeChartSetting("后十分布",0,Color.RED,11,20));
		return settings;
	}
}
