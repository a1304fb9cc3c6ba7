/*
 * Treats a variable number of matches, capped at 999, as one LotterySection310 that getSection
 * relabels for whichever position is asked.
 */
package com.torrinia.lotteryinstance;

/**
 * 竞彩足球-胜平负
 */
public class TC_1500_WDL_Lottery extends ZCLottery {

    public TC_1500_WDL_Lottery() {
        Name = "竞彩足球-胜平负";
        mLotteryID = 1500;
    }

    /**
     * 获取页签信息
     */
    @Override
    protected LotterySection[] GetSections() {
        mSectionCount = 999;//可以选的场次数不定，此处规定最大不能超过999场
        mSections = new LotterySection310[1];
        mSections[0] = new LotterySection310(0, "第1场", 0, 2, 1, 3);
        return mSections;
    }

    /**
     * Returns the same shared object each time after overwriting its name and ID, so an earlier
     * reference changes too; Position 4 becomes 第005场 with ID 4, and anything outside 0 to 998
     * gives null.
     */
    @Override
    public LotterySection getSection(int Position) {
        if (Position < 0 || Position >= mSectionCount)
            return null;

        mSections[0].setName(String.format("第%03d场", Position + 1));
        mSections[0].setID(Position);
        return mSections[0];
    }


}
