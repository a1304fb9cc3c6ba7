/*
 * Defines a three-digit draw game with a straight play over the hundreds, tens and units
 * positions, plus six sub-plays as inner classes. The outer class reports all seven plays through
 * fixed parallel lists, and each ID matches the mLotteryID set by one inner class. The group plays
 * count bets by looking up the number of chosen digits in a fixed table, while the position plays
 * multiply the picks per position. Each bet costs 2.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class FC_5700_SHSSLLottery extends Lottery {

    public FC_5700_SHSSLLottery() {
        Name = "时时乐";
        mLotteryID = 5700;
    }

    @Override
    protected void initSections() {

        sections.add(new LotterySection(0, "百位", 0, 9, 1, 10));
        sections.add(new LotterySection(1, "十位", 0, 9, 1, 10));
        sections.add(new LotterySection(2, "个位", 0, 9, 1, 10));

    }

    @Override
    public long calcSlip(BetSlip Slip) {
        // Product of the picks per position: 2, 2 and 3 digits give 12 bets.
        return calcSlipPermutation(Slip);
    }

    @Override
    public int getMonomialMoney() {
        return 2;
    }

    @Override
    public int[] SectionBallColor() {
        return new int[]{Color.RED, Color.RED, Color.RED};
    }

    @Override
    public int[] getChildLotteryIDs() {
        // Same order as getChildNames, so the index of a name selects its ID.
        return new int[]{5700, 5701, 5702, 5703, 5704, 5705, 5706};
    }

    @Override
    public List<String> getChildNames() {
        List<String> names = new ArrayList<String>();
        names.add("直选");
        names.add("组3");
        names.add("组6");
        names.add("前一");
        names.add("后一");
        names.add("前二");
        names.add("后二");
        return names;
    }

    /**
     * 组3
     */
    public class FC_5701_SHSSLLottery extends Lottery {

        public FC_5701_SHSSLLottery() {
            Name = "上海时时乐-组选3";
            mLotteryID = 5701;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 0, 9, 2, 10));
        }

        @Override
        public long calcSlip(BetSlip Slip) {
            // Indexed by the number of chosen digits, each entry equals n*(n-1): 4 digits give 12.
            // The table covers counts 0 through 10, and a larger count throws
            // ArrayIndexOutOfBoundsException.
            int[] mCorrectCount = new int[]{0, 0, 2, 6, 12, 20, 30, 42, 56, 72,
                    90};
            int count = Slip.getSectionNO(0).size();
            return mCorrectCount[count];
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
     * 组6
     */
    public class FC_5702_SHSSLLottery extends Lottery {

        public FC_5702_SHSSLLottery() {
            Name = "上海时时乐组选6";
            mLotteryID = 5702;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 0, 9, 3, 10));
        }

        @Override
        public long calcSlip(BetSlip Slip) {
            // Each entry equals n*(n-1)*(n-2)/6, the count of 3-digit sets: 5 digits give 10, and
            // fewer than 3 give 0.
            int[] mCorrectCount = new int[]{0, 0, 0, 1, 4, 10, 20, 35, 56, 84,
                    120};
            int count = Slip.getSectionNO(0).size();
            return mCorrectCount[count];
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
     * Single-position play on the hundreds digit; each chosen digit is one bet.
     */
    public class FC_5703_SHSSLLottery extends Lottery {

        public FC_5703_SHSSLLottery() {
            Name = "上海时时乐-前一";
            mLotteryID = 5703;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "百位", 0, 9, 1, 10));
        }

        @Override
        public long calcSlip(BetSlip Slip) {
            return Slip.getSectionNO(0).size();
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
     * Single-position play on the units digit, counted the same way as the hundreds play.
     */
    public class FC_5704_SHSSLLottery extends Lottery {

        public FC_5704_SHSSLLottery() {
            Name = "上海时时乐-后一";
            mLotteryID = 5704;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "个位", 0, 9, 1, 10));
        }

        @Override
        public long calcSlip(BetSlip Slip) {
            return Slip.getSectionNO(0).size();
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

    public class FC_5705_SHSSLLottery extends Lottery {

        public FC_5705_SHSSLLottery() {
            Name = "上海时时乐-前二";
            mLotteryID = 5705;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "百位", 0, 9, 1, 10));
            sections.add(new LotterySection(1, "十位", 0, 9, 1, 10));
        }

        @Override
        public long calcSlip(BetSlip Slip) {
            // Picks per position are multiplied: 3 hundreds digits and 2 tens digits give 6 bets.
            return calcSlipPermutation(Slip);
        }

        @Override
        public int getMonomialMoney() {
            return 2;
        }

        @Override
        public int[] SectionBallColor() {
            return new int[]{Color.RED, Color.RED};
        }

    }

    public class FC_5706_SHSSLLottery extends Lottery {

        public FC_5706_SHSSLLottery() {
            Name = "上海时时乐-后二";
            mLotteryID = 5706;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "十位", 0, 9, 1, 10));
            sections.add(new LotterySection(1, "个位", 0, 9, 1, 10));
        }

        @Override
        public long calcSlip(BetSlip Slip) {
            // Same product rule over the tens and units positions.
            return calcSlipPermutation(Slip);
        }

        @Override
        public int getMonomialMoney() {
            return 2;
        }

        @Override
        public int[] SectionBallColor() {
            return new int[]{Color.RED, Color.RED};
        }

    }
}
