/*
 * Defines the 排列3 group-6 lottery: one section of numbers 0–9, with unit money 2.
 */
package com.torrinia.lotteryinstance;

public class TC_402_P3Group6 extends FC_200_3DLottery {
    public TC_402_P3Group6(){
        Name = "排列3组选6";
        mLotteryID = 402;
    }
    @Override
    protected void initSections() {
        sections.add(new LotterySection(0, "号码", 0, 9, 3, 10));
    }

    @Override
    public long calcSlip(BetSlip slip) {
        // Bets equal the ways to choose 3 of n picked numbers, e.g. 5 numbers give bets[5] = 10;
        // the table covers counts 0 to 10.
        int count = slip.getSectionNO(0).size();
        int bets[] = {0, 0, 0, 1, 4, 10, 20, 35, 56, 84, 120};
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
