/*
 * Sets up the 14-match pool with a single LotterySection310 taking numbers 0 to 2 and 1 to 3
 * picks, while mSectionCount and the label array cover all 14 matches.
 */
package com.torrinia.lotteryinstance;

/**
 * 足彩-14场胜负
 */
public class TC_1100_14_Lottery extends ZCLottery {

    public TC_1100_14_Lottery() {
        Name = "足彩14场";
        mLotteryID = 1100;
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
            // %02d pads to two digits, giving 第01场 through 第14场.
            mSectionName[i] = String.format("第%02d场", i + 1);
        }
        return mSections;
    }
}
