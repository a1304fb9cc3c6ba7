/*
 * A data row for one lottery and issue, holding winner numbers and several number arrays, with
 * three Type constants.
 */
package com.torrinia.tvchart11x5.vo;

import com.torrinia.ltrs.appframework.vo.BaseVO;

public class BottomDataItem extends BaseVO {
    public final static int Prize=100;
    public final static int Rem_11x5=200;
    public final static int Rem_JC=300;

    public int Type;
    public int LotteryID;
    public String IssueKey;

    public String[] WinnerNumbers;
    public String[] RemLe4;
    public String[] RemLe5;
    public String[] RemHuangjin3;
    public String[] RemJC;

    /**
     * Joins Type and LotteryID with an underscore, so Type 100 with LotteryID 7 gives "100_7".
     */
    public String getKey(){
        return String.valueOf(Type)+"_"+String.valueOf(LotteryID);
    }
}
