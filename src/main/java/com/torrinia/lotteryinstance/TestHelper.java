/*
 * Builds fake draw records (IssueVO) for tests. genIssueVO maps a lottery id to a builder. Each
 * builder gives issue 2014888 the fixed sales, next-bonus and time values, a winning code from
 * that lottery's randomCode(), and prize levels. Each level's bonus and winner count is a table
 * value times mRandom.nextInt(10). genIssueList repeats this and renumbers the keys. mRandom is
 * one static seeded generator shared by all builders, so the numbers depend on the order and count
 * of calls since the class loaded.
 */
package com.torrinia.lotteryinstance;

import com.torrinia.lottery.vo.IssueVO;
import com.torrinia.lottery.vo.PrizeBonusVO;
import com.torrinia.lotterycommon.LotteryManager;

import java.util.ArrayList;
import java.util.Random;

public class TestHelper {
    /**
     * Shared defaults for every generated issue; genIssueList overwrites only the IssueVO key, so
     * the prize levels keep 2014888.
     */
    static final String issue888 = "2014888";
    /**
     * Turns a 1-based index into a key, e.g. 1 gives 2014001 and 12 gives 2014012.
     */
    static final String issuekeyfmt = "2014%03d";
    static final long salesAmount888 = 888888888;
    static final long nextBonus888 = 888888888;
    static final String prizeTime888 = "2014-01-01T12:59:59.000Z";
    /**
     * Adds the first levelcount levels of the eight-entry tables, so levelcount must be at most 8;
     * 0 or less adds none. Level 2 with a draw of 3 gets bonus 30000 and 30 winners; a draw of 0
     * gives 0 for both.
     */
    private static IssueVO genLotteryIssue(int lotteryId, int levelcount) {
        IssueVO issueVO;
        Lottery inst = LotteryManager.getLotteryInstance(lotteryId);
        issueVO = new IssueVO(lotteryId,issue888,salesAmount888,nextBonus888,inst.randomCode(),prizeTime888);
        if(levelcount > 0){
            for(int i = 0; i < levelcount;i++){
                issueVO.getPrizeLevels().add(
                        new PrizeBonusVO(0, issue888, i,mLVName[i],
                                mLVBunus[i] * mRandom.nextInt(10), mLVRen[i]*mRandom.nextInt(10)));
            }
        }
        return issueVO;
    }
    /**
     * Always adds all three levels of the mLVName1 tables, e.g. 组选三 with a draw of 5 gets bonus
     * 1600 and 3945 winners.
     */
    private static IssueVO genLotteryIssue2(int lotteryId) {
        IssueVO issueVO;
        Lottery inst = LotteryManager.getLotteryInstance(lotteryId);
        issueVO = new IssueVO(lotteryId,issue888,salesAmount888,nextBonus888,inst.randomCode(),prizeTime888);

        for(int i = 0; i < mLVName1.length;i++){
                issueVO.getPrizeLevels().add(
                        new PrizeBonusVO(0, issue888, i,mLVName1[i],
                                mLVBunus1[i] * mRandom.nextInt(10), mLVRen1[i]*mRandom.nextInt(10)));
        }

        return issueVO;
    }
    /**
     * Parallel tables indexed by prize level: name, base bonus and base winner count.
     */
    final static String[] mLVName = {"一等奖","二等奖","三等奖","四等奖",
                                     "五等奖","六等奖","七等奖","八等奖"};
    final static int[]    mLVBunus = {1000000,100000,10000,1000,100,10,5,1};
    final static int[]    mLVRen  = {1,5,10,100,1000,10000,100000,1000000};

    /**
     * Three-level tables used by genLotteryIssue2, indexed the same way.
     */
    final static String[] mLVName1 = {"直选","组选三","组选六"};
    final static int[]    mLVBunus1= {980,320,160};
    final static int[]    mLVRen1  = {998,789,1005};
    /**
     * The fixed seed makes the sequence repeat on each run; every nextInt call moves it on for all
     * later builders.
     */
    final static Random   mRandom  = new Random(10);

    private static IssueVO genssqIssue(){
        IssueVO issueVO = genLotteryIssue(100,6);
        return issueVO;
    }
    private static IssueVO gen3dIssue() {
        IssueVO issueVO = genLotteryIssue2(200);
        return issueVO;

    }

    private static IssueVO genqlcIssue(){
        IssueVO issueVO = genLotteryIssue(300,7);
        return issueVO;
    }
    /**
     * Starts with no levels and adds eight pairs, a base level and its 追加 entry sharing level
     * index i, sixteen entries in all, each with its own two draws.
     */
    private static IssueVO gendltIssue(){
        IssueVO issueVO = genLotteryIssue(20100, 0);
        for(int i = 0; i < 8;i++){
            issueVO.getPrizeLevels().add(
                    new PrizeBonusVO(0, issue888, i, mLVName[i],
                            mLVBunus[i] * mRandom.nextInt(10), mLVRen[i] * mRandom.nextInt(10)));
            issueVO.getPrizeLevels().add(
                    new PrizeBonusVO(0, issue888, i, mLVName[i]+"追加",
                            mLVBunus[i] * mRandom.nextInt(10), mLVRen[i] * mRandom.nextInt(10)));
        }
        return issueVO;
    }
    private static IssueVO genp3Issue(){
        IssueVO issueVO = genLotteryIssue2(20200);
        return issueVO;
    }
    private static IssueVO genp5Issue(){
        IssueVO issueVO = genLotteryIssue2(20300);
        return issueVO;
    }
    private static IssueVO genqxcIssue(){
        IssueVO issueVO = genLotteryIssue2(20400);
        return issueVO;
    }
    private static IssueVO gen11x5(){
        IssueVO issueVO = genLotteryIssue(30100,1);
        return issueVO;
    }
    private static IssueVO genKLSF(){
        IssueVO issueVO = genLotteryIssue(10200,1);
        return issueVO;
    }
    private static IssueVO genSSC(){
        IssueVO issueVO = genLotteryIssue(10100,1);
        return issueVO;
    }
    private static IssueVO genQYH(){
        IssueVO issueVO = genLotteryIssue(10300,1);
        return issueVO;
    }
    /**
     * A cnt of 0 gives an empty list; a negative cnt makes the ArrayList constructor throw.
     */
    public static ArrayList<IssueVO> genIssueList(int lotteryid, int cnt){
        ArrayList<IssueVO> isslist = new ArrayList<IssueVO>(cnt);
        for(int i = 0; i < cnt; i++){
            isslist.add(genIssueVO(lotteryid));
            // Issue keys run from 2014001 up to cnt, replacing the 2014888 set by the builder.
            isslist.get(i).IssueKey = String.format(issuekeyfmt,i+1);
        }
        return isslist;
    }
    /**
     * Ids not listed return null.
     */
    public static IssueVO genIssueVO(int lotteryid){
        IssueVO vo;
        switch (lotteryid) {
            case 100:
                vo = genssqIssue();
                break;
            case 200:
                vo = gen3dIssue();
                break;
            case 300:
                vo = genqlcIssue();
                break;
            case 10100:
                vo = genSSC();
                break;
            case 10200:
                vo = genKLSF();
                break;
            case 10300:
                vo = genQYH();
                break;
            case 20100:
                vo = gendltIssue();
                break;
            case 20200:
                vo = genp3Issue();
                break;
            case 20300:
                vo = genp5Issue();
                break;
            case 20400:
                vo = genqxcIssue();
                break;
            case 30100:
                vo = gen11x5();
                break;
            default:
                vo = null;
                break;
        }
        return vo;
    }

}
