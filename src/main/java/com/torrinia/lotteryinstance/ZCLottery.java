/*
 * Base for 竞技类 lotteries: subclasses supply sections via GetSections, stakes are counted by
 * calcSlipPermutation at 2 each, and sectionList only prints a stack trace and returns null.
 */
package com.torrinia.lotteryinstance;

import java.util.ArrayList;

public abstract class ZCLottery extends Lottery {
    protected LotterySection[] mSections;
    protected int              mSectionCount;
    protected String[]         mSectionName;

    protected abstract LotterySection[] GetSections();

    @Override
    protected void initSections() {
        mSections = GetSections();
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
    public LotterySection getSection( int Index) {
        if(Index < 0 || Index >= mSectionCount)
            return null;
        mSections[0].setName(mSectionName[Index]);
        mSections[0].setID(Index);
        return mSections[0];
    }

    @Override
    public int sectionCount() {
        return mSectionCount;
    }

    @Override
    public ArrayList<LotterySection> sectionList(){
        try {
            throw(new Exception("竞技类彩种不支持此方法!"));
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
