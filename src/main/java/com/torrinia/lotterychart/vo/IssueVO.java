/*
 * Holds one lottery draw's data and parses its WinningNumbers string into numbers on demand.
 * Groups are separated by '|' and numbers within a group by ','. getStrCode() and getIntCode()
 * give the flat list, while the indexed overloads give a single group. Each result is built on
 * first call and cached in a private field for later calls.
 */
package com.torrinia.lotterychart.vo;

import com.torrinia.ltrs.appframework.vo.BaseVO;

import java.io.Serializable;
import java.util.Date;

/**
 * 表示彩票的一期的期次信息.
 */
public class IssueVO extends BaseVO implements Serializable {

  private static final long serialVersionUID = 2692990355981422240L;
	/**
	 * Regex matching either a comma or a pipe, used for the flat split; mCSplit and mSSplit each
	 * split on only one of the two.
	 */
	private static final String mCodeSplit="[,]|[|]";
	private static final String mCSplit="[,]";
	private static final String mSSplit="[|]";
	public int LotteryID;
	public int LotteryType;
	public String IssueKey;
	public int IssueID;
	public long SaleAmount;
	public long NextPool;
	public String WinningNumbers;
	private String PrizeBonusDetail;
	public Date AwardTime, StopSellTime, EndAwardDate, OfficialStopTime;
	public int Status;
	private String[] mSCode;
	private int[] mNCode;
	private int[][]mNSCode;
	private String[][]mSSCode;
	public String[] getStrCode(){
		if(mSCode==null){
			if(WinningNumbers == null)
				return null;
			String s=WinningNumbers;
			// For "01,02,03|04,05" this yields ["01","02","03","04","05"].
			mSCode=s.split(mCodeSplit);
		}
		return mSCode;
	}
	public int[] getIntCode(){
		if(mNCode==null){
			// Sizes the array from the flat split, then reads mSCode directly, which getStrCode()
			// has just filled.
			mNCode=new int[getStrCode().length];
			for(int i=0;i<mSCode.length;i++){
				try{
					mNCode[i]=Integer.valueOf(mSCode[i]);
				}catch(Exception e){
					// A token that is not an integer becomes -1 instead of failing the whole
					// array.
					mNCode[i]=-1;
				}
			}
		}
		return mNCode;
	}
    public String[] getStrCode(int sIndex){
        if(mSSCode==null){
            if(WinningNumbers == null)
                return null;
            String s=WinningNumbers;
            var ss=s.split(mSSplit);
            mSSCode=new String[ss.length][];
            for(int i=0;i<ss.length;i++)
                mSSCode[i]=ss[i].split(mCSplit);
        }
        // With the example above, sIndex 1 yields ["04","05"]; any negative index falls back to
        // the flat list, and an index past the group count throws.
        return sIndex>-1?mSSCode[sIndex]:getStrCode();
    }
	public int[] getIntCode(int sIndex){
		if(mNSCode==null){
			// Called only to fill mSSCode; the returned group is discarded.
			getStrCode(0);
			mNSCode=new int[mSSCode.length][];
			for(int i=0;i<mSSCode.length;i++){
				mNSCode[i]=new int[mSSCode[i].length];
				for(int j=0;j<mNSCode[i].length;j++)
					mNSCode[i][j]=Integer.valueOf(mSSCode[i][j]);
			}
		}
		return sIndex>-1?mNSCode[sIndex]:getIntCode();
	}
    public String getSpacePrizeResult() {
        // Replaces each separator with a space, so "01,02|03" becomes "01 02 03".
        return WinningNumbers.replaceAll(mCodeSplit, " ");
    }
    public IssueVO(){

    }
	/**
	 * 创建实例.
	 * @param LotteryID 彩种ID
	 * @param IssueKey 期次编号
	 * @param SaleAmount 销售金额
	 * @param NextPool 奖池
	 * @param WinningNumbers 中奖号码
	 * @param OfficialStopTime 官方销售截止时间(未使用)
	 */
	public IssueVO(int LotteryID, String IssueKey, long SaleAmount, long NextPool, String WinningNumbers, String OfficialStopTime) {
        this.LotteryID=LotteryID;
	    this.IssueKey=IssueKey;
	    this.SaleAmount=SaleAmount;
	    this.NextPool=NextPool;
	    this.WinningNumbers=WinningNumbers;
	}
    
	/**
	 * 创建实例.
	 * @param LotteryID 彩种ID
	 * @param IssueKey 期次编号
	 * @param SaleAmount 销售金额
	 * @param NextPool 奖池
	 * @param WinningNumbers 中奖号码
	 * @param AwardTime 开奖时间
	 */
	public IssueVO(int LotteryID, String IssueKey, long SaleAmount, long NextPool, String WinningNumbers, Date AwardTime) {
		this.LotteryID = LotteryID;
		this.IssueKey = IssueKey;
		this.SaleAmount = SaleAmount;
		this.NextPool = NextPool;
		this.WinningNumbers = WinningNumbers;
		this.AwardTime = AwardTime;
	}

	/**
	 * 创建实例.
	 * @param LotteryID 彩种ID
	 * @param IssueKey 期次编号
	 * @param SaleAmount 销售金额
	 * @param NextPool 奖池
	 * @param WinningNumbers 中奖号码
	 * @param AwardTime 开奖时间
	 * @param EndAwardDate 兑奖截止时间
	 */
	public IssueVO(int LotteryID, String IssueKey, long SaleAmount, long NextPool, String WinningNumbers, Date AwardTime, Date EndAwardDate) {
		this.LotteryID = LotteryID;
		this.IssueKey = IssueKey;
		this.SaleAmount = SaleAmount;
		this.NextPool = NextPool;
		this.WinningNumbers = WinningNumbers;
		this.AwardTime = AwardTime;
		this.EndAwardDate = EndAwardDate;
	}

    public IssueVO(int lotteryID, String issueKey, String winningNumbers) {
        this.LotteryID = lotteryID;
        this.IssueKey = issueKey;
        this.WinningNumbers=winningNumbers;
    }

}
