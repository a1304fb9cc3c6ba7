/*
 * Defines the 排列3 group-3 lottery: one section of numbers 0–9, with unit money 2.
 */
package com.torrinia.lotteryinstance;

// 排列三 组选3
public class TC_401_P3Group3 extends FC_200_3DLottery {
    public TC_401_P3Group3() {
        Name = "排列3组选3";
        mLotteryID = 401;
    }


    @Override
    protected void initSections() {
        sections.add(new LotterySection(0, "号码", 0, 9, 2, 10));
    }

    @Override
    public long calcSlip(BetSlip slip) {
        // Bets equal n×(n−1) for n picked numbers, e.g. 4 numbers give bets[4] = 12; the table
        // covers counts 0 to 10.
        int count = slip.getSectionNO(0).size();
        int bets[] = {0, 0, 2, 6, 12, 20, 30, 42, 56, 72, 90};
        return bets[count];
    }

    @Override
    public int getMonomialMoney() {
        return 2 ;
    }

    @Override
    public int[] SectionBallColor() {
        return new int[]{0xffff0000};
    }
}
