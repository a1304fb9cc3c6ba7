/*
 * Defines 排列5 as five digit positions from 万 down to 个, each 0 to 9 with 1 to 10 picks; bets are
 * counted by the inherited calcSlipPermutation and cost 2 each. The chart list adds one combo
 * setting and a red line chart for each position.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;

import com.torrinia.lottery.chart.ChartSetting;

import java.util.ArrayList;

/**
 * 排列五
 */
public class TC_20300_P5Lottery extends Lottery {

    @Override
    protected void initSections() {
        sections.add(new LotterySection(0, "万位", 0, 9, 1, 10));
        sections.add(new LotterySection(1, "千位", 0, 9, 1, 10));
        sections.add(new LotterySection(2, "百位", 0, 9, 1, 10));
        sections.add(new LotterySection(3, "十位", 0, 9, 1, 10));
        sections.add(new LotterySection(4, "个位", 0, 9, 1, 10));
    }

    public TC_20300_P5Lottery() {
        Name = "排列5";
        mLotteryID = 20300;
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
        // One color per section, five entries matching the five positions added in initSections.
        return new int[]{Color.RED, Color.RED, Color.RED, Color.RED, Color.RED};
    }

    @Override
    public ArrayList<ChartSetting> getChartSettingsInternal() {
        ArrayList<ChartSetting> list = super.getChartSettingsInternal();

        list.add(ChartSetting.getComboChartSetting3());
        // Position indices 0 to 4 follow the order the sections were added, with 万 first.
        list.add(ChartSetting.getDrawLineChartSetting("万位", 0, Color.RED, 0, 9));
        list.add(ChartSetting.getDrawLineChartSetting("千位", 1, Color.RED, 0, 9));
        list.add(ChartSetting.getDrawLineChartSetting("百位", 2, Color.RED, 0, 9));

        list.add(ChartSetting.getDrawLineChartSetting("十位", 3, Color.RED, 0, 9));
        list.add(ChartSetting.getDrawLineChartSetting("个位", 4, Color.RED, 0, 9));
        return list;
    }
}
