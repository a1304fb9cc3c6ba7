/*
 * Value object for one issue: its key, three timestamps and the winning numbers as text.
 */
package com.torrinia.tvchart11x5.vo;

import com.torrinia.ltrs.appframework.vo.BaseVO;

import java.util.Date;

public class IssueItem extends BaseVO{
    public String IssueKey;

    public Date SellTime;          //销售时间
    public Date OfficialStopTime;  //官方截止时间
    public Date AwardTime;         //开奖时间
    public String WinningNumbers;  //开奖结果
}
