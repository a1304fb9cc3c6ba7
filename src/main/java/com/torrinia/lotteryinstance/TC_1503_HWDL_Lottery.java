/*
 * Handles half/full-time result bets on up to 999 matches with one custom-code section over the
 * nine Codes strings (indices 0 to 8, 1 to 9 picks).
 */
package com.torrinia.lotteryinstance;

/**
 * 竞彩足球-半全场胜平负
 */
public class TC_1503_HWDL_Lottery extends ZCLottery {
    public static final String[] Codes = {"33", "31", "30", "13", "11", "10", "03", "01", "00"};

    @Override
    protected LotterySection[] GetSections() {
        mSections = new LotterySectionCustomCode[1];
        mSections[0] = new LotterySectionCustomCode(0, "第1场", 0, Codes.length - 1, 1, Codes.length, Codes);
        return mSections;
    }

    /**
     * The single section is renamed and re-IDed on every call, so read it before asking for
     * another position; Position 11 gives 第012场, and positions past 998 give null.
     */
    @Override
    public LotterySection getSection(int Position) {
        if (Position < 0 || Position >= mSectionCount)
            return null;

        mSections[0].setName(String.format("第%03d场", Position + 1));
        mSections[0].setID(Position);
        return mSections[0];
    }

    public TC_1503_HWDL_Lottery() {
        Name = "竞彩足球-半全场胜平负";
        mLotteryID = 1503;
        mSectionCount = 999;//可以选的场次数不定，此处规定最大不能超过999场
    }

}
