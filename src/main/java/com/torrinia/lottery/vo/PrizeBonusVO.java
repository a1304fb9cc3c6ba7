/*
 * Carries one prize level's bonus figures for a lottery issue as public fields.
 */
package com.torrinia.lottery.vo;

public class PrizeBonusVO {

    public int LotteryID;
    public String IssueKey;
    public int PrizeLevel;
    public String PrizeLevelName;
    public long Bonus;
    public long AddtionBonus;
    public int PrizeCount;
    public String PrizeModel;

    public PrizeBonusVO(){
    }

    /**
     * Sets six fields; AddtionBonus keeps its default 0 and PrizeModel stays null unless assigned
     * afterwards.
     */
    public PrizeBonusVO(int lotteryID, String issueKey, int prizeLevel, String prizeLevelName, long bonus, int prizeCount){
        LotteryID = lotteryID;
        IssueKey = issueKey;
        PrizeLevel = prizeLevel;
        PrizeLevelName = prizeLevelName;
        Bonus = bonus;
        PrizeCount = prizeCount;
    }
}
