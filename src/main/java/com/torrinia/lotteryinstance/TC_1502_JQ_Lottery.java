/*
 * Handles total-goals bets on up to 999 matches using one custom-code section over eight codes
 * (indices 0 to 7, 1 to 8 picks) that getSection renames for each position.
 */
package com.torrinia.lotteryinstance;

/**
 * 竞彩足球-总进球数
 */
public class TC_1502_JQ_Lottery extends ZCLottery {
    public static final String[] Codes = {"0", "1", "2", "3", "4", "5", "6", "7+"};

    @Override
    protected LotterySection[] GetSections() {
        mSections = new LotterySectionCustomCode[1];
        mSections[0] = new LotterySectionCustomCode(0, "第1场", 0, Codes.length - 1, 1, Codes.length, Codes);
        return mSections;
    }

    /**
     * Shares one section object across positions, overwriting its name and ID on each call;
     * Position 0 gives 第001场 with ID 0.
     */
    @Override
    public LotterySection getSection(int Position) {
        if (Position < 0 || Position >= mSectionCount)
            return null;

        mSections[0].setName(String.format("第%03d场", Position + 1));
        mSections[0].setID(Position);
        return mSections[0];
    }

    public TC_1502_JQ_Lottery() {
        Name = "竞彩足球-总进球数";
        mLotteryID = 1502;
        // getSection checks Position against this limit.
        mSectionCount = 999;//可以选的场次数不定，此处规定最大不能超过999场
    }

}
