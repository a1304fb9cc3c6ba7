/*
 * Defines the 福彩3D game with ID 200. It builds three positional sections and counts bets with the
 * inherited permutation helper. Two group variants replace that counting with lookup tables.
 * getChildLotteryIDs and getChildNames describe the parent and both children as two lists of three
 * in the same order, while registerChildrens instantiates only the two inner subclasses.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;

import com.torrinia.lottery.chart.ChartSetting;

import java.util.ArrayList;
import java.util.List;

public class FC_200_3DLottery extends Lottery {

	@Override
	protected void initSections() {
		// The labels come from LotterySection.Position in reverse index order: section 0 takes
		// Position[2] and section 2 takes Position[0].
		sections.add(new LotterySection(0,LotterySection.Position[2],0,9,1,10));
		sections.add(new LotterySection(1,LotterySection.Position[1],0,9,1,10));
		sections.add(new LotterySection(2,LotterySection.Position[0],0,9,1,10));
	}
	public FC_200_3DLottery()
	{
		Name = "福彩3D";
		mLotteryID = 200;
	}
	@Override
	public void registerChildrens() {
		super.registerChildrens();
		registerChild(new FC_201_3DGroup3());
		registerChild(new FC_202_3DGroup6());
	}
	@Override
	public long calcSlip(BetSlip betSlip) {
		return calcSlipPermutation(betSlip);
	}
	@Override
	public int getMonomialMoney() {
		return 2;
	}
	@Override
	public int[] SectionBallColor() {
		return new int[] {Color.RED,Color.RED,Color.RED};
	}
	/**
	 * Lists the parent's own ID 200 first, followed by the two children's IDs.
	 */
	@Override
	public int[] getChildLotteryIDs() {
		return new int[]{200,201,202};
	}
	/**
	 * Follows the order of getChildLotteryIDs: 直选 pairs with 200, 组3 with 201 and 组6 with 202.
	 */
	@Override
	public List<String> getChildNames() {
		List<String> names = new ArrayList<String>();
		names.add("直选");
		names.add("组3");
		names.add("组6");
		return names;
	}
	public class FC_201_3DGroup3 extends FC_200_3DLottery
	{
		public FC_201_3DGroup3()
		{
			Name = "3D组选3";
			mLotteryID = 201;
		}
		
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0,"号码",0,9,2,10));
		}
		/**
		 * The table gives n×(n−1) for n picks in section 0. For example, 4 picks give 4×3 = 12,
		 * and 0 or 1 picks give 0. A section holding more than 10 numbers would throw
		 * ArrayIndexOutOfBoundsException.
		 */
		@Override
		public long calcSlip(BetSlip betSlip) {
			int len= betSlip.getSectionNO(0).size();
			// bet count indexed by how many numbers were picked
			int count[] = new int[] {0,0,2,6,12,20,30,42,56,72,90};
			return count[len];
		}
		@Override
		public int getMonomialMoney() {
			return 2;
		}
		
		@Override
		public int[] SectionBallColor() {
			return new int[]{Color.RED};
		}
	}
	public class FC_202_3DGroup6 extends FC_200_3DLottery
	{
		public FC_202_3DGroup6()
		{
			Name = "3D组选6";
			mLotteryID = 202;
		}
		
		@Override
		protected void initSections() {
			sections.add(new LotterySection(0,"号码",0,9,3,10));
		}
		/**
		 * The table gives n choose 3. For example, 5 picks give 5×4×3/6 = 10, and fewer than 3
		 * picks give 0. As with 组选3, a size above 10 throws ArrayIndexOutOfBoundsException.
		 */
		@Override
		public long calcSlip(BetSlip betSlip) {
			int len= betSlip.getSectionNO(0).size();
			// bet count indexed by how many numbers were picked
			int count[] = new int[] {0,0,0,1,4,10,20,35,56,84,120};
			return count[len];
		}
		@Override
		public int getMonomialMoney() {
			return 2;
		}
		
		@Override
		public int[] SectionBallColor() {
			return new int[]{Color.RED};
		}
	}
	/**
	 * The line charts use indices 0 to 2, in red, yellow and green, following the order of the
	 * three sections.
	 */
	@Override
	public ArrayList<ChartSetting> getChartSettingsInternal() {
		ArrayList<ChartSetting> settings = super.getChartSettingsInternal();
		settings.add(ChartSetting.getComboChartSetting());
		settings.add(ChartSetting.getRangeChartSetting("号码走势",-1,Color.RED,0,9));
		settings.add(ChartSetting.getDrawLineChartSetting("百位", 0, Color.RED, 0, 9));
		settings.add(ChartSetting.getDrawLineChartSetting("十位", 1, Color.YELLOW, 0, 9));
		settings.add(ChartSetting.getDrawLineChartSetting("个位", 2, Color.GREEN, 0, 9));
		return settings;
	}
}
