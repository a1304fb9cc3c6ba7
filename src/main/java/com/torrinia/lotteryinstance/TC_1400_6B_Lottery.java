/*
 * Models 6 matches as 12 slots, halftime and fulltime per match, all backed by one
 * LotterySection310 with numbers 0 to 2 and 1 to 3 picks.
 */
package com.torrinia.lotteryinstance;

/**
 * 足彩-6场半全场
 */
public class TC_1400_6B_Lottery extends ZCLottery {

    public TC_1400_6B_Lottery() {
        Name = "足彩6场半全场";
        mLotteryID = 1400;
    }

    /**
     * 获取页签信息
     */
    @Override
    protected LotterySection[] GetSections() {
        mSectionCount = 12;
        mSections = new LotterySection310[1];
        mSections[0] = new LotterySection310(0, "第1场半", 0, 2, 1, 3);

        mSectionName = new String[mSectionCount];
        // Slot i*2 gets the 半 label and slot i*2+1 the 全 label, so slot 4 is 第3场半.
        for (int i = 0; i < 6; i++) {
            mSectionName[i * 2] = String.format("第%d场半", i + 1);
            mSectionName[i * 2 + 1] = String.format("第%d场全", i + 1);
        }
        return mSections;
    }
}
