/*
 * Defines the 山东群英会 game with ID 10300 and fifteen play types. Each play type is an inner
 * subclass, and they are registered in the order listed after the base registration. Every section
 * uses the bounds 1 and 23. The 任选 and 围 variants build one 号码 section and vary only its fourth
 * argument, while the 顺 variants build one to three sections labeled from LotterySection.Position.
 * All variants inherit combination-based bet counting and the per-bet amount of 2. Ball colors
 * come from the base class, and charts are appended to the base list.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;

import com.torrinia.lottery.chart.ChartSetting;

import java.util.ArrayList;

public class FC_10300_SDQYHLottery extends Lottery {
	@Override
	public void registerChildrens() {
		super.registerChildrens();
		registerChild(new FC_10300_SDQYH_R1());
		registerChild(new FC_10300_SDQYH_R2());
		registerChild(new FC_10300_SDQYH_R3());
		registerChild(new FC_10300_SDQYH_R4());
		registerChild(new FC_10300_SDQYH_R6());
		registerChild(new FC_10300_SDQYH_R7());
		registerChild(new FC_10300_SDQYH_R8());
		registerChild(new FC_10300_SDQYH_R9());
		registerChild(new FC_10300_SDQYH_R10());
		registerChild(new FC_10300_SDQYH_W2());
		registerChild(new FC_10300_SDQYH_W3());
		registerChild(new FC_10300_SDQYH_W4());
		registerChild(new FC_10300_SDQYH_S1());
		registerChild(new FC_10300_SDQYH_S2());
		registerChild(new FC_10300_SDQYH_S3());
	}
	/**
	 * Builds three sections labeled from LotterySection.Position in reverse index order, so
	 * section 0 takes Position[2]. Each section uses the arguments 1, 23, 1, 23.
	 */
	public class FC_10300_SDQYH_S3 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_S3()
		{
			Name = "顺三";
			mLotteryID = 10333;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, LotterySection.Position[2], 1, 23, 1, 23));
			sections.add(new LotterySection(1, LotterySection.Position[1], 1, 23, 1, 23));
			sections.add(new LotterySection(2, LotterySection.Position[0], 1, 23, 1, 23));
		}
	}
	/**
	 * Follows the same reversed labeling as 顺三, but with two sections: section 0 takes Position[1]
	 * and section 1 takes Position[0].
	 */
	public class FC_10300_SDQYH_S2 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_S2()
		{
			Name = "顺二";
			mLotteryID = 10332;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, LotterySection.Position[1], 1, 23, 1, 23));
			sections.add(new LotterySection(1, LotterySection.Position[0], 1, 23, 1, 23));
		}
	}
	/**
	 * Its numeric arguments equal 任选1's. The only difference in the section is its label,
	 * Position[0], where 任选1 uses 号码.
	 */
	public class FC_10300_SDQYH_S1 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_S1()
		{
			Name = "顺一";
			mLotteryID = 10331;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, LotterySection.Position[0], 1, 23, 1, 23));
		}
	}
	/**
	 * Its section is identical to 任选4's (fourth argument 4), so the two differ only by name and
	 * ID.
	 */
	public class FC_10300_SDQYH_W4 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_W4()
		{
			Name = "围四";
			mLotteryID = 10324;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 23, 4, 23));
		}
	}
	/**
	 * Its section matches 任选3's (fourth argument 3), and only the name and ID differ.
	 */
	public class FC_10300_SDQYH_W3 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_W3()
		{
			Name = "围三";
			mLotteryID = 10323;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 23, 3, 23));
		}
	}
	/**
	 * Its section matches 任选2's (fourth argument 2), and only the name and ID differ.
	 */
	public class FC_10300_SDQYH_W2 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_W2()
		{
			Name = "围二";
			mLotteryID = 10322;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 23, 2, 23));
		}
	}
	/**
	 * In every 任选 variant the fourth argument equals the number in the name; here it is 10.
	 */
	public class FC_10300_SDQYH_R10 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_R10()
		{
			Name = "任选10";
			mLotteryID = 10310;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 23, 10, 23));
		}
	}
	public class FC_10300_SDQYH_R9 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_R9()
		{
			Name = "任选9";
			mLotteryID = 10309;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 23, 9, 23));
		}
	}

	public class FC_10300_SDQYH_R8 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_R8()
		{
			Name = "任选8";
			mLotteryID = 10308;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 23, 8, 23));
		}
	}

	public class FC_10300_SDQYH_R7 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_R7()
		{
			Name = "任选7";
			mLotteryID = 10307;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 23, 7, 23));
		}
	}
	public class FC_10300_SDQYH_R6 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_R6()
		{
			Name = "任选6";
			mLotteryID = 10306;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 23, 6, 23));
		}
	}

	public class FC_10300_SDQYH_R4 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_R4()
		{
			Name = "任选4";
			mLotteryID = 10304;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 23, 4, 23));
		}
	}
	public class FC_10300_SDQYH_R3 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_R3()
		{
			Name = "任选3";
			mLotteryID = 10303;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 23, 3, 23));
		}
	}
	public class FC_10300_SDQYH_R2 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_R2()
		{
			Name = "任选2";
			mLotteryID = 10302;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 23, 2, 23));
		}
	}
	public class FC_10300_SDQYH_R1 extends FC_10300_SDQYHLottery
	{
		public FC_10300_SDQYH_R1()
		{
			Name = "任选1";
			mLotteryID = 10301;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0, "号码", 1, 23, 1, 23));
		}
	}
	public FC_10300_SDQYHLottery()
	{
		Name = "山东群英会";
		mLotteryID = 10300;
	}
	
	


	/**
	 * The parent's section uses 5 as its fourth argument, a value that no registered child
	 * repeats; the children use 1 to 4 and 6 to 10.
	 */
	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "号码", 1, 23, 5, 23));
	}

	/**
	 * Delegates to the base class's combination helper. No subclass here overrides it, including
	 * the positional 顺 variants.
	 */
	@Override
	public long calcSlip(BetSlip betSlip) {
		return calcSlipCombination(betSlip);
	}

	@Override
	public int getMonomialMoney() {
		return 2;
	}

	/**
	 * Uses the fourth combo chart variant, where the other games in these files use the third or
	 * the plain one. The two range charts split the numbers into 1–11 and 12–23.
	 */
	@Override
	public ArrayList<ChartSetting> getChartSettingsInternal() {
		ArrayList<ChartSetting> settings = super.getChartSettingsInternal();
		settings.add(ChartSetting.getComboChartSetting4());
		settings.add(ChartSetting.getRangeChartSetting("前区01-11",0,Color.RED,1,11));
		settings.add(ChartSetting.getRangeChartSetting("后区12-23",0,Color.RED,12,23));
		return settings;
	}
}
