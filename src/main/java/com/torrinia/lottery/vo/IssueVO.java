/*
 * An ORMLite mapping for one lottery issue in table T_LotteryIssues that also parses its
 * PrizeResult draw string into numbers. Parsing is lazy and cached. The flat views split on both
 * ',' and '|'. The grouped views split on '|' into groups, then split each group on ','. The int
 * views are built from the string views. No cache is ever reset, so changing PrizeResult after a
 * getter has run leaves the old results. Prize levels are stored as JSON in the PrizeBonusDetail
 * column through its getter and setter.
 */
package com.torrinia.lottery.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.torrinia.framework.common.Constants;
import com.torrinia.ltrs.appframework.utils.DateUtils;
import com.torrinia.util.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 期
 */
@DatabaseTable(tableName = "T_LotteryIssues")
public class IssueVO {
    /**
     * 本地ID
     */
    @DatabaseField(columnName = "id", generatedId = true, unique = true)
    public int IssueID;

    @DatabaseField
    public int LotteryID;

    @DatabaseField(width = 16)
    public String IssueKey;

    @DatabaseField
    public long SalesAmount;

    @DatabaseField
    public long NextBonus;

    @DatabaseField(width = 512)
    public String PrizeResult;

    @DatabaseField
    public long PrizeTime;

    @DatabaseField
    public long BeginTime;

    @DatabaseField
    public long EndTime;

    @DatabaseField
    public long EndAwardTime;

    /**
     * 官方奖期状态
     */
    @DatabaseField
    public int IssueState;

    private String[] mSCode;

    private int[] mNCode;

    private String[][] mSSCode;

    private int[][] mNSCode;

    /**
     * These are regex character classes: mCodeSplit matches a comma or a pipe, so "01,02|03"
     * splits flat into "01", "02", "03". mCSplit matches only commas and mSSplit only pipes.
     */
    private static final String mCodeSplit = "[,]|[|]";
    private static final String mCSplit = "[,]";
    private static final String mSSplit = "[|]";

    /**
     * Stays null until getPrizeLevels, setPrizeLevels or a non-empty setPrizeBonusDetail fills it.
     * getPrizeBonusDetail returns null for the column while it is null.
     */
    private List<PrizeBonusVO> mPrizeLevels = null;

    @DatabaseField(columnName = "PrizeBonusDetail", width = 4000, useGetSet = true)
    private String PrizeBonusDetail;

    public IssueVO() {
    }

    public IssueVO(int lotteryId, String issueKey, long salesAmount, long nextBonus, String prizeResult, long prizeTime) {
        super();
        LotteryID = lotteryId;
        IssueKey = issueKey;
        SalesAmount = salesAmount;
        NextBonus = nextBonus;
        PrizeResult = prizeResult;
        PrizeTime = prizeTime;
    }

    public IssueVO(int lotteryId, String issueKey, long salesAmount, long nextBonus, String prizeResult, long prizeTime, long endAwardTime) {
        super();
        LotteryID = lotteryId;
        IssueKey = issueKey;
        SalesAmount = salesAmount;
        NextBonus = nextBonus;
        PrizeResult = prizeResult;
        PrizeTime = prizeTime;
        EndAwardTime = endAwardTime;
    }


    public IssueVO(int lotteryId, String issueKey, long salesAmount, long nextBonus, String prizeResult, String awardTime) {
        super();
        LotteryID = lotteryId;
        IssueKey = issueKey;
        SalesAmount = salesAmount;
        NextBonus = nextBonus;
        PrizeResult = prizeResult;
        // awardTime is in the server's date pattern; text that does not match leaves PrizeTime 0.
        Date award = DateUtils.parseDate(awardTime, Constants.dateFormat);
        PrizeTime = award == null ? 0 : award.getTime();
        // EndAwardTime copies the parsed time, so both are 0 when parsing fails.
        EndAwardTime = PrizeTime;
    }

    public IssueVO(int lotteryId, String issueKey, String prizeResult) {
        super();
        LotteryID = lotteryId;
        IssueKey = issueKey;
        PrizeResult = prizeResult;
    }

    /**
     * The cached array itself is returned, so a caller that writes into it changes what later
     * calls see.
     */
    public String[] getStrCode() {
        if (mSCode == null) {
            if (PrizeResult == null) {
                return null;
            }
            mSCode = PrizeResult.split(mCodeSplit);
        }

        return mSCode;
    }

    /**
     * Each part goes through Integer.valueOf, so "01" becomes 1 and a non-numeric part throws
     * NumberFormatException. Returns null while PrizeResult is null.
     */
    public int[] getIntCode() {
        if (mNCode == null && getStrCode() != null) {
            mNCode = new int[getStrCode().length];
            // mSCode is read directly because the getStrCode() call above has just filled it.
            for (int i = 0; i < mSCode.length; i++) {
                mNCode[i] = Integer.valueOf(mSCode[i]);
            }
        }
        return mNCode;
    }

    /**
     * For "01,02|03", index 0 gives "01","02" and index 1 gives "03". An index at or past the
     * group count throws ArrayIndexOutOfBoundsException. A negative index returns the flat
     * getStrCode().
     */
    public String[] getStrCode(int index) {
        if (mSSCode == null) {
            if (PrizeResult == null) {
                return null;
            }
            // Text with no '|' yields one group that holds every comma-separated number.
            String[] temp = PrizeResult.split(mSSplit);
            mSSCode = new String[temp.length][];
            for (int i = 0; i < temp.length; i++) {
                mSSCode[i] = temp[i].split(mCSplit);
            }
        }
        if (index > -1) {
            return mSSCode[index];
        }
        return getStrCode();
    }

    /**
     * getStrCode(0) is called only to fill mSSCode. A negative index falls back to the flat
     * getIntCode(). Returns null while PrizeResult is null.
     */
    public int[] getIntCode(int index) {
        if (mNSCode == null) {
            if (getStrCode(0) == null) {
                return null;
            }
            // All groups are converted in one pass and cached, so "01,02|03" becomes {{1,2},{3}}.
            mNSCode = new int[mSSCode.length][];
            for (int i = 0; i < mSSCode.length; i++) {
                mNSCode[i] = new int[mSSCode[i].length];
                for (int j = 0; j < mNSCode[i].length; j++) {
                    mNSCode[i][j] = Integer.valueOf(mSSCode[i][j]);
                }
            }
        }
        if (index > -1) {
            return mNSCode[index];
        }
        return getIntCode();
    }

    /**
     * The first call creates and keeps an empty list, so from then on getPrizeBonusDetail
     * serializes that list instead of returning null.
     */
    public List<PrizeBonusVO> getPrizeLevels() {
        if (mPrizeLevels == null) {
            mPrizeLevels = new ArrayList<PrizeBonusVO>();
        }
        return mPrizeLevels;
    }

    public void setPrizeLevels(ArrayList<PrizeBonusVO> mPrizeLevels) {
        this.mPrizeLevels = mPrizeLevels;
    }

    /**
     * ORMLite reads the column through this getter, so the JSON is rebuilt from mPrizeLevels on
     * each call, and the field keeps the latest text.
     */
    public String getPrizeBonusDetail() {
        if (mPrizeLevels == null) {
            return null;
        } else {
            PrizeBonusDetail = JsonUtils.toJson(mPrizeLevels);
            return PrizeBonusDetail;
        }
    }

    public void setPrizeBonusDetail(String prizeBonusDetail) {
        this.PrizeBonusDetail = prizeBonusDetail;
        // Null or empty text leaves mPrizeLevels as it was. A JSON error is printed and also
        // leaves it unchanged, because the assignment happens only after parsing succeeds.
        if (PrizeBonusDetail != null && !PrizeBonusDetail.equals("")) {
            try {
                mPrizeLevels = JsonUtils.fromJson(PrizeBonusDetail, List.class, PrizeBonusVO.class);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Each comma or pipe becomes a space, so "01,02|03" becomes "01 02 03". This throws
     * NullPointerException when PrizeResult is null.
     */
    public String getSpacePrizeResult() {
        return PrizeResult.replaceAll(mCodeSplit, " ");
    }
}
