/*
 * Describes the 4-match goals pool as 8 slots, a home and an away score for each match, all
 * sharing one custom-code section over the four codes with 1 to 4 picks.
 */
package com.torrinia.lotteryinstance;

/**
 * 足彩-4场进球
 */
public class TC_1300_4j_Lottery extends ZCLottery {
    public static final String[] Codes = {"0", "1", "2", "3+"};

    public TC_1300_4j_Lottery() {
        Name = "足彩4场进球";
        mLotteryID = 1300;
    }

    /**
     * 获取页签信息
     */
    @Override
    protected LotterySection[] GetSections() {
        mSectionCount = 8;
        mSections = new LotterySectionCustomCode[1];
        mSections[0] = new LotterySectionCustomCode(0, "第1场主", 0, Codes.length - 1, 1, Codes.length, Codes);

        mSectionName = new String[mSectionCount];
        // Home labels land on even slots and away labels on odd ones, so slot 5 is 第3场客.
        for (int i = 0; i < 4; i++) {
            mSectionName[i * 2] = String.format("第%d场主", i + 1);
            mSectionName[i * 2 + 1] = String.format("第%d场客", i + 1);
        }
        return mSections;
    }
}
