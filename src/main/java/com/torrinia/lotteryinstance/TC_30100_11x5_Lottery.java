/*
 * Models 11选5: the outer class is 任选5 on numbers 1 to 11 with 5 to 15 picks, counted by the
 * inherited calcSlipCombination and priced at 2 per bet. registerChildrens adds eleven inner
 * subclasses that inherit everything else and change only Name, mLotteryID and the minimum picks
 * in their own initSections. Because they are non-static inner classes, each needs an enclosing
 * instance, which registerChildrens supplies as this.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;

import com.torrinia.lottery.chart.ChartSetting;

import java.util.ArrayList;

public class TC_30100_11x5_Lottery extends Lottery {
    /**
     * The instance field is initialized before the constructor body runs, so Name below becomes
     * 11选5任选5.
     */
    private String mNamePrefix = "11选5";

    public TC_30100_11x5_Lottery() {
        Name = mNamePrefix + "任选5";
        mLotteryID = 30100;
    }

    /**
     * Parent registration runs first, then the eleven variants in a fixed order; IDs are 30100
     * plus 0x for 任选x, 1x for 前x and 2x for 前x组选, so 任选7 is 30107 and 前3组选 is 30123.
     */
    @Override
    public void registerChildrens() {
        super.registerChildrens();

        registerChild(new TC_30100_11x5_R2());
        registerChild(new TC_30100_11x5_R3());
        registerChild(new TC_30100_11x5_R4());
        registerChild(new TC_30100_11x5_R6());
        registerChild(new TC_30100_11x5_R7());
        registerChild(new TC_30100_11x5_R8());

        registerChild(new TC_30100_11x5_Q1());
        registerChild(new TC_30100_11x5_Q2());
        registerChild(new TC_30100_11x5_Q3());
        registerChild(new TC_30100_11x5_Q2_Group());
        registerChild(new TC_30100_11x5_Q3_Group());
    }

    @Override
    protected void initSections() {
        // One section; the fourth argument is the minimum number of picks, 5 here, and each inner
        // class replaces this method with its own value.
        sections.add(new LotterySection(0, "号码", 1, 11, 5, 15));
    }

    @Override
    public long calcSlip(BetSlip slip) {
        return calcSlipCombination(slip);
    }

    @Override
    public int getMonomialMoney() {
        return 2;
    }

    @Override
    public int[] SectionBallColor() {
        return new int[]{Color.RED, Color.BLUE};
    }

    @Override
    public ArrayList<ChartSetting> getChartSettingsInternal() {
        ArrayList<ChartSetting> list = super.getChartSettingsInternal();

        list.add(ChartSetting.getComboChartSetting2());
        list.add(ChartSetting.getComboChartSetting3());
        list.add(ChartSetting.getComboChartSetting4());
        // The range chart on section 0 spans the full 1 to 11 number range.
        list.add(ChartSetting.getRangeChartSetting("号码走势", 0, Color.RED, 1, 11));

        return list;
    }

    /**
     * Its constructor runs after the outer constructor, overwriting the 任选5 name and the 30100 ID
     * with 任选2 and 30102.
     */
    public class TC_30100_11x5_R2 extends TC_30100_11x5_Lottery {
        public TC_30100_11x5_R2() {
            Name = "任选2";
            mLotteryID = 30102;
        }

        /**
         * Does not call super.initSections, so only this minimum-2 section is added and not the
         * parent's minimum-5 section as well.
         */
        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 1, 11, 2, 15));
        }
    }

    public class TC_30100_11x5_R3 extends TC_30100_11x5_Lottery {
        public TC_30100_11x5_R3() {
            Name = "任选3";
            mLotteryID = 30103;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 1, 11, 3, 15));
        }

    }

    public class TC_30100_11x5_R4 extends TC_30100_11x5_Lottery {
        public TC_30100_11x5_R4() {
            Name = "任选4";
            mLotteryID = 30104;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 1, 11, 4, 15));
        }

    }

    public class TC_30100_11x5_R6 extends TC_30100_11x5_Lottery {
        public TC_30100_11x5_R6() {
            Name = "任选6";
            mLotteryID = 30106;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 1, 11, 6, 15));
        }

    }

    public class TC_30100_11x5_R7 extends TC_30100_11x5_Lottery {
        public TC_30100_11x5_R7() {
            Name = "任选7";
            mLotteryID = 30107;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 1, 11, 7, 15));
        }

    }

    public class TC_30100_11x5_R8 extends TC_30100_11x5_Lottery {
        public TC_30100_11x5_R8() {
            Name = "任选8";
            mLotteryID = 30108;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 1, 11, 8, 15));
        }

    }

    /**
     * The lowest minimum among the variants, a single pick.
     */
    public class TC_30100_11x5_Q1 extends TC_30100_11x5_Lottery {
        public TC_30100_11x5_Q1() {
            Name = "前1";
            mLotteryID = 30111;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 1, 11, 1, 15));
        }
    }

    /**
     * 前2 shares its section settings with 前2组选 below, so in this class the two differ only by Name
     * and mLotteryID.
     */
    public class TC_30100_11x5_Q2 extends TC_30100_11x5_Lottery {
        public TC_30100_11x5_Q2() {
            Name = "前2";
            mLotteryID = 30112;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 1, 11, 2, 15));
        }
    }

    public class TC_30100_11x5_Q3 extends TC_30100_11x5_Lottery {
        public TC_30100_11x5_Q3() {
            Name = "前3";
            mLotteryID = 30113;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 1, 11, 3, 15));
        }
    }

    public class TC_30100_11x5_Q2_Group extends TC_30100_11x5_Lottery {
        public TC_30100_11x5_Q2_Group() {
            Name = "前2组选";
            mLotteryID = 30122;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 1, 11, 2, 15));
        }
    }

    /**
     * Same section settings as 前3; only ID 30123 and the name set it apart.
     */
    public class TC_30100_11x5_Q3_Group extends TC_30100_11x5_Lottery {
        public TC_30100_11x5_Q3_Group() {
            Name = "前3组选";
            mLotteryID = 30123;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 1, 11, 3, 15));
        }
    }
}
