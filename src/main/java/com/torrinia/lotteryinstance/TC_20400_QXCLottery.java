/*
 * Defines 七星彩 as seven digit positions, 百万 down to 个, each 0 to 9 with 1 to 10 picks, priced at 2
 * per bet and counted by the inherited calcSlipPermutation. Its chart list adds a combo setting, a
 * range chart over digits 0 to 9 with section index -1, and a red line chart for each position.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;

import com.torrinia.lottery.chart.ChartSetting;

import java.util.ArrayList;

/**
 * 七星彩
 */
public class TC_20400_QXCLottery extends Lottery {

    @Override
    protected void initSections() {
        // Section IDs 0 to 6 double as indices into SectionBallColor and the chart settings below,
        // so this order must stay aligned with both.
        sections.add(new LotterySection(0, "百万", 0, 9, 1, 10));
        sections.add(new LotterySection(1, "十万", 0, 9, 1, 10));
        sections.add(new LotterySection(2, "万位", 0, 9, 1, 10));
        sections.add(new LotterySection(3, "千位", 0, 9, 1, 10));
        sections.add(new LotterySection(4, "百位", 0, 9, 1, 10));

        sections.add(new LotterySection(5, "十位", 0, 9, 1, 10));
        sections.add(new LotterySection(6, "个位", 0, 9, 1, 10));
    }

    public TC_20400_QXCLottery() {
        Name = "七星彩";
        mLotteryID = 20400;
    }

    @Override
    public long calcSlip(BetSlip slip) {
        return calcSlipPermutation(slip);
    }

    @Override
    public int getMonomialMoney() {
        return 2;
    }

    @Override
    public int[] SectionBallColor() {
        // Seven reds, one for each section from initSections.
        return new int[]{Color.RED, Color.RED, Color.RED, Color.RED, Color.RED, Color.RED, Color.RED};
    }

    @Override
    public ArrayList<ChartSetting> getChartSettingsInternal() {
        ArrayList<ChartSetting> list = super.getChartSettingsInternal();

        list.add(ChartSetting.getComboChartSetting3());
        list.add(ChartSetting.getRangeChartSetting("号码走势", -1, Color.RED, 0, 9));

        list.add(ChartSetting.getDrawLineChartSetting("百万", 0, Color.RED, 0, 9));
        list.add(ChartSetting.getDrawLineChartSetting("十万", 1, Color.RED, 0, 9));

        list.add(ChartSetting.getDrawLineChartSetting("万位", 2, Color.RED, 0, 9));
        list.add(ChartSetting.getDrawLineChartSetting("千位", 3, Color.RED, 0, 9));

        list.add(ChartSetting.getDrawLineChartSetting("百位", 4, Color.RED, 0, 9));
        list.add(ChartSetting.getDrawLineChartSetting("十位", 5, Color.RED, 0, 9));

        list.add(ChartSetting.getDrawLineChartSetting("个位", 6, Color.RED, 0, 9));
        return list;
    }
}
