/*
 * Builds one LotterySection310 (numbers 0 to 2, 1 to 3 picks) for the 任选9 pool although
 * mSectionCount is 14, so only mSectionName holds one entry per match.
 */
package com.torrinia.lotteryinstance;

/**
 * 足彩-任选9
 */
public class TC_1200_RX9_Lottery extends ZCLottery {

    public TC_1200_RX9_Lottery() {
        Name = "足彩任选9";
        mLotteryID = 1200;
    }

    /**
     * 获取页签信息
     */
    @Override
    protected LotterySection[] GetSections() {
        mSectionCount = 14;
        mSections = new LotterySection310[1];
        mSections[0] = new LotterySection310(0, "第1场", 0, 2, 1, 3);

        mSectionName = new String[mSectionCount];
        for (int i = 0; i < mSectionCount; i++) {
            // Labels are zero-padded, from 第01场 to 第14场.
            mSectionName[i] = String.format("第%02d场", i + 1);
        }
        return mSections;
    }
}
