/*
 * Defines a two-section game. Section 0 has 33 red numbers, needs 6 to 12 picks and is split into
 * three analysis zones. Section 1 has 16 blue numbers and needs 1 to 16 picks. calcSlip
 * multiplies, for each section, the ways to choose that section's minimum pick count from the
 * numbers picked, and each bet costs 2.
 */
package com.torrinia.lotteryinstance;

import com.torrinia.lottery.chart.ChartSetting;

import java.util.ArrayList;
import java.util.List;

public class FC_100_SSQLottery extends Lottery {
	class SSQRedSection extends LotterySection {
		public SSQRedSection(int id, String name, int minno, int maxno,
				int minout, int maxout) {
			super(id, name, minno, maxno, minout, maxout);
		}

		@Override
		protected void initSectionAnalyse(List<LotterySectionAnalyse> list) {
			LotterySectionAnalyse item = null;
			// The zones span the section's minimum to 11, then 12 to 22, then 23 to its maximum,
			// so with numbers 1 to 33 each red number falls in exactly one zone.
			item = new LotterySectionAnalyse("一区", this.getMinNO(), 11);
			list.add(item);
			item = new LotterySectionAnalyse("二区", 12, 22);
			list.add(item);
			item = new LotterySectionAnalyse("三区", 23, this.getMaxNO());
			list.add(item);
		}
	}

	/**
	 * sectionid 区域ID minno 最小球号maxno 最大球号 minout 最少选择 maxout 最多选择
	 */
	@Override
	protected void initSections() {
		sections.add(new SSQRedSection(0, "红球", 1, 33, 6, 12));
		sections.add(new LotterySection(1, "蓝球", 1, 16, 1, 16));
	}

	public FC_100_SSQLottery() {
		super();
		Name = "双色球";
		mLotteryID = DeLotteryManager.双色球;
	}

	@Override
	public long calcSlip(BetSlip slip) {
		int scount = slip.getSectionCount();
		long sect[] = new long[slip.getSectionCount()];
		long total = 1;
		for (int i = 0; i < scount; i++) {
			// Picking 7 red and 2 blue gives C(7,6) = 7 times C(2,1) = 2, which is 14 bets.
			// Picking fewer than 6 red makes Calc return 0, so the total is 0.
			sect[i] = Combination.Calc(slip.getSectionNO(i).size(),
					getSection(i).getMinOut());
		}

		for (int i = 0; i < sect.length; i++) {
			total *= sect[i];
		}
		return total;
	}

	@Override
	public int getMonomialMoney() {
		return 2;
	}

	// 取得各区域球号颜色
	@Override
	public int[] SectionBallColor() {
		return new int[] { 0xFFFF0000, 0xFF0000FF };
	}

	@Override
	public ArrayList<ChartSetting> getChartSettingsInternal() {
		ArrayList<ChartSetting> list = super.getChartSettingsInternal();
		list.add(ChartSetting.getComboChartSetting());
		list.add(ChartSetting.getRangeChartSetting("一区", 0, 0xFFFF0000, 1, 11));
		list.add(ChartSetting.getRangeChartSetting("二区", 0, 0xFFFF0000, 12, 22));
		list.add(ChartSetting.getRangeChartSetting("三区", 0, 0xFFFF0000, 23, 33));
		list.add(ChartSetting.getDrawLineChartSetting("蓝球", 1, 0xff0000FF, 1,
				16));
		return list;
	}
}
