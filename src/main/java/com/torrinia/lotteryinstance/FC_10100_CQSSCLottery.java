/*
 * Defines the 重庆时时彩 game with ID 10100 and its play types. Each play type is an inner subclass
 * that inherits the parent's bet counting, per-bet amount of 2, colors and charts, and replaces
 * only the name, the ID and the sections it builds. registerChildrens instantiates seven of these
 * subclasses after the base registration. Bet counts are delegated to the inherited permutation
 * helper, and chart settings are appended to the list the base class returns.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;

import com.torrinia.lottery.chart.ChartSetting;

import java.util.ArrayList;

public class FC_10100_CQSSCLottery extends Lottery {

	/**
	 * Builds five sections with identical arguments, at indices 0 to 4, labeled from the
	 * ten-thousands place down to the units place. These indices are the same ones the draw-line
	 * charts below pass as their second argument.
	 */
	@Override
	protected void initSections() {
		sections.add(new LotterySection(0,"万位",0,9,1,10));
		sections.add(new LotterySection(1,"千位",0,9,1,10));
		sections.add(new LotterySection(2,"百位",0,9,1,10));
		sections.add(new LotterySection(3,"十位",0,9,1,10));
		sections.add(new LotterySection(4,"个位",0,9,1,10));
	}

	public FC_10100_CQSSCLottery()
	{
		Name = "重庆时时彩";
		mLotteryID = 10100;
	}
	@Override
	public void registerChildrens() {
		// The base registration runs first, so anything the base class registers is in place
		// before these seven children are added.
		super.registerChildrens();
		registerChild(new FC_10100_CQSSC_DXDS());
		registerChild(new FC_10100_CQSSC_5XTX());
		registerChild(new FC_10100_CQSSC_3X());
		registerChild(new FC_10100_CQSSC_3XGroup3());
		registerChild(new FC_10100_CQSSC_3XGroup6());
		registerChild(new FC_10100_CQSSC_2X());
		registerChild(new FC_10100_CQSSC_1X());
	}

	/**
	 * Counting is left to the inherited permutation helper. None of the subclasses below override
	 * this, so the single-section variants such as 一星 and the group variants count the same way.
	 */
	@Override
	public long calcSlip(BetSlip betSlip) {
		return calcSlipPermutation(betSlip);
	}
	@Override
	public int getMonomialMoney() {
		return 2;
	}
	/**
	 * Holds one red entry for each of the parent's five sections. The subclasses inherit this
	 * five-entry array unchanged, whatever number of sections they build.
	 */
	@Override
	public int[] SectionBallColor() {
		return new int[] {Color.RED,Color.RED,Color.RED,Color.RED,Color.RED};
	}
	
	/**
	 * Builds a single 号码 section whose range arguments 0 and 3, with a final 3, differ from the 0,
	 * 9 and 10 used by the digit sections.
	 */
	public class FC_10100_CQSSC_DXDS extends FC_10100_CQSSCLottery
	{
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0,"号码", 0, 3, 1, 3));
		}
		public FC_10100_CQSSC_DXDS()
		{
			Name = "大小单双";
			mLotteryID = 10110;
		}
	}
	/**
	 * Repeats the parent's five sections argument for argument, so it differs from the parent only
	 * by name and ID.
	 */
	public class FC_10100_CQSSC_5XTX extends FC_10100_CQSSCLottery
	{
		public FC_10100_CQSSC_5XTX()
		{
			Name = "五星通选";
			mLotteryID = 10125;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0,"万位",0,9,1,10));
			sections.add(new LotterySection(1,"千位",0,9,1,10));
			sections.add(new LotterySection(2,"百位",0,9,1,10));
			sections.add(new LotterySection(3,"十位",0,9,1,10));
			sections.add(new LotterySection(4,"个位",0,9,1,10));
		}
	}
	/**
	 * Its section arguments are the same as 三星组三's (0, 9, 3, 10), so the two differ only by name
	 * and ID.
	 */
	public class FC_10100_CQSSC_3XGroup6 extends FC_10100_CQSSCLottery
	{
		public FC_10100_CQSSC_3XGroup6()
		{
			Name = "三星组六";
			mLotteryID = 10124;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0,"号码",0,9,3,10));
		}
	}
	public class FC_10100_CQSSC_3XGroup3 extends FC_10100_CQSSCLottery
	{
		public FC_10100_CQSSC_3XGroup3()
		{
			Name = "三星组三";
			mLotteryID = 10123;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0,"号码",0,9,3,10));
		}
	}
	/**
	 * The three labels come from LotterySection.Position in reverse index order, so section 0
	 * takes Position[2] and section 2 takes Position[0].
	 */
	public class FC_10100_CQSSC_3X extends FC_10100_CQSSCLottery
	{
		public FC_10100_CQSSC_3X()
		{
			Name = "三星直选";
			mLotteryID = 10103;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0,LotterySection.Position[2],0,9,1,10));
			sections.add(new LotterySection(1,LotterySection.Position[1],0,9,1,10));
			sections.add(new LotterySection(2,LotterySection.Position[0],0,9,1,10));
		}
		
	}
	public class FC_10100_CQSSC_2XGroup extends FC_10100_CQSSCLottery
	{
		public FC_10100_CQSSC_2XGroup()
		{
			Name = "二星组选";
			mLotteryID = 10122;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0,"号码",0,9,2,10));
		}
	}
	/**
	 * Follows the same reversed labeling as 三星直选, but with two sections: section 0 takes
	 * Position[1].
	 */
	public class FC_10100_CQSSC_2X extends FC_10100_CQSSCLottery
	{
		public FC_10100_CQSSC_2X()
		{
			Name = "二星";
			mLotteryID = 10102;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0,LotterySection.Position[1],0,9,1,10));
			sections.add(new LotterySection(1,LotterySection.Position[0],0,9,1,10));
		}
	}
	public class FC_10100_CQSSC_1X extends FC_10100_CQSSCLottery
	{
		public FC_10100_CQSSC_1X()
		{
			Name = "一星";
			mLotteryID = 10101;
		}
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0,"号码",0,9,1,10));
		}
	}
	
	/**
	 * Starts from the base list and appends to it. Each draw-line entry pairs a place label with
	 * index 0 to 4 in section order, and all of them use red and the range 0 to 9.
	 */
	@Override
	public ArrayList<ChartSetting> getChartSettingsInternal() {
		ArrayList<ChartSetting> settings = super.getChartSettingsInternal();
		settings.add(ChartSetting.getComboChartSetting3());
		settings.add(ChartSetting.getRangeChartSetting("号码字谜", -1, Color.RED, 0, 9));
		settings.add(ChartSetting.getDrawLineChartSetting("万位", 0,Color.RED, 0, 9));
		settings.add(ChartSetting.getDrawLineChartSetting("千位", 1,Color.RED, 0, 9));
		settings.add(ChartSetting.getDrawLineChartSetting("百位", 2,Color.RED, 0, 9));
		settings.add(ChartSetting.getDrawLineChartSetting("十位", 3,Color.RED, 0, 9));
		settings.add(ChartSetting.getDrawLineChartSetting("个位", 4,Color.RED, 0, 9));
		
		return settings;
	}

}
