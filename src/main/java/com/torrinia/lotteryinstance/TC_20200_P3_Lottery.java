/*
 * Defines 排列3 as three digit positions (百, 十, 个), each 0 to 9 with 1 to 10 picks, priced at 2 per
 * bet and counted by the inherited calcSlipPermutation. It also names three play types and adds
 * combo, overall-range and per-position line charts.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;

import com.torrinia.lottery.chart.ChartSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 排列3
 */
public class TC_20200_P3_Lottery extends Lottery {

    @Override
    protected void initSections() {
        sections.add(new LotterySection(0, "百位", 0, 9, 1, 10));
        sections.add(new LotterySection(1, "十位", 0, 9, 1, 10));
        sections.add(new LotterySection(2, "个位", 0, 9, 1, 10));
    }

    public TC_20200_P3_Lottery() {
        Name = "排列3";
        mLotteryID = 20200;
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
        return new int[]{Color.RED, Color.RED, Color.RED};
    }

    /**
     * Returns a new list of three names on each call; no child lottery objects are created here.
     */
    @Override
    public List<String> getChildNames() {
        List<String> names = new ArrayList<String>();
        names.add("直选");
        names.add("组3");
        names.add("组6");
        return names;
    }

    @Override
    public ArrayList<ChartSetting> getChartSettingsInternal() {
        ArrayList<ChartSetting> list = super.getChartSettingsInternal();

        list.add(ChartSetting.getComboChartSetting3());
        // Passes section index -1 instead of a position index, unlike the per-position charts
        // below, which use 0 to 2.
        list.add(ChartSetting.getRangeChartSetting("号码走势", -1, Color.RED, 0, 9));

        list.add(ChartSetting.getDrawLineChartSetting("百位", 0, Color.RED, 0, 9));
        list.add(ChartSetting.getDrawLineChartSetting("十位", 1, Color.YELLOW, 0, 9));
        list.add(ChartSetting.getDrawLineChartSetting("个位", 2, Color.GREEN, 0, 9));

        return list;
    }
}
