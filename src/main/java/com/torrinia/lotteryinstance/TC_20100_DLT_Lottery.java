/*
 * Defines 大乐透 as two sections, a front pool 1 to 35 taking 5 to 16 picks and a back pool 1 to 12
 * taking 2 to 12, priced at 2 per bet. The front section is an inner subclass that splits its
 * range into three analysis zones, and the chart settings repeat those zones for section 0 and add
 * the back pool for section 1.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;

import com.torrinia.lottery.chart.ChartSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 大乐透
 */
public class TC_20100_DLT_Lottery extends Lottery {

    @Override
    protected void initSections() {
        sections.add(new DLTRedSection(0, "前区", 1, 35, 5, 16));
        sections.add(new LotterySection(1, "后区", 1, 12, 2, 12));
    }

    public TC_20100_DLT_Lottery() {
        Name = "大乐透";
        mLotteryID = 20100;
    }

    /**
     * Each section contributes Combination.Calc of its pick count and its minimum out, and the
     * results are multiplied; 7 front and 3 back picks give Combination.Calc(7,5) times
     * Combination.Calc(3,2).
     */
    @Override
    public long calcSlip(BetSlip slip) {
        int n = slip.getSectionCount();
        long[] sect = new long[slip.getSectionCount()];
        long total;
        total = 1;
        for (int i = 0; i < n; i++) {
            sect[i] = Combination.Calc(slip.getSectionNO(i).size(), getSection(i).getMinOut());
        }
        for (int i = 0; i < sect.length; i++) {
            total *= sect[i];
        }

        return total;//直接乘
    }

    @Override
    public int getMonomialMoney() {
        return 2;
    }

    @Override
    public int[] SectionBallColor() {
        // Colors follow section order: index 0 red for the front pool, index 1 blue for the back
        // pool.
        return new int[]{Color.RED, Color.BLUE};
    }

    class DLTRedSection extends LotterySection {

        public DLTRedSection(int id, String name, int minno, int maxno, int minout, int maxout) {
            super(id, name, minno, maxno, minout, maxout);
        }

        @Override
        protected void initSectionAnalyse(List<LotterySectionAnalyse> sas) {//初始化前区的分析区间
            // The outer zone ends come from getMinNO and getMaxNO, so with bounds 1 and 35 the
            // zones are 1 to 12, 13 to 24 and 25 to 35.
            LotterySectionAnalyse sa;
            sa = new LotterySectionAnalyse("一区", getMinNO(), 12);
            sas.add(sa);

            sa = new LotterySectionAnalyse("二区", 13, 24);
            sas.add(sa);

            sa = new LotterySectionAnalyse("三区", 25, getMaxNO());
            sas.add(sa);
        }
    }

    @Override
    public ArrayList<ChartSetting> getChartSettingsInternal() {
        ArrayList<ChartSetting> list = super.getChartSettingsInternal();

        list.add(ChartSetting.getComboChartSetting());
        list.add(ChartSetting.getRangeChartSetting("一区", 0, Color.RED, 1, 12));
        list.add(ChartSetting.getRangeChartSetting("二区", 0, Color.RED, 13, 24));
        list.add(ChartSetting.getRangeChartSetting("三区", 0, Color.RED, 25, 35));


        list.add(ChartSetting.getRangeChartSetting("后区", 1, Color.BLUE, 1, 12));

        return list;
    }
}
