package com.torrinia.lotteryinstance;

import android.graphics.Color;

public class FC_6300_DF6J1Lottery extends Lottery {

	public FC_6300_DF6J1Lottery() {
		Name = "东方6+1";
		mLotteryID = 6300;
	}

	@Override
	protected void initSections() {
		sections.add(new LotterySection(0, "十万", 0, 9, 1, 10));
		sections.add(new LotterySection(1, "万位", 0, 9, 1, 10));
		sections.add(new LotterySection(2, "千位", 0, 9, 1, 10));
		sections.add(new LotterySection(3, "百位", 0, 9, 1, 10));
		sections.add(new LotterySection(4, "十位", 0, 9, 1, 10));
		sections.add(new LotterySection(5, "个位", 0, 9, 1, 10));
		// The seventh section picks one of twelve zodiac signs by index 0 to 11 instead of a
		// digit.
		sections.add(new ZodiacSection(6, "生肖", 0, 11, 1, 12));
	}

	@Override
	public long calcSlip(BetSlip Slip) {
		return calcSlipPermutation(Slip);
	}

	@Override
	public int getMonomialMoney() {
		return 2;
	}

	@Override
	public int[] SectionBallColor() {
		return new int[] { Color.RED, Color.RED, Color.RED,
				Color.RED, Color.RED, Color.RED,Color.BLUE };
	}

	/**
	 * Read only later by ZodiacSection. initSections runs in the Lottery constructor before this
	 * field is assigned, so the section must not touch it while being built.
	 */
	final String[] zodiacNames = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴",
			"鸡", "狗", "猪" };

	class ZodiacSection extends LotterySection {
		public ZodiacSection(int id, String name, int minno, int maxno,
				int minout, int maxout) {
			super(id, name, minno, maxno, minout, maxout);
		}

		@Override
		public String getNO(int index) {
			return zodiacNames[index];
		}

		@Override
		public int IndexNO(String s) {
			// Returns -1 for any name not in zodiacNames.
			for (int i = 0; i < zodiacNames.length; i++)
				if (zodiacNames[i].equals(s))
					return i;
			return -1;
		}
	}
}
