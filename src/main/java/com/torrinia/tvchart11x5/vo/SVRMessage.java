/*
 * Value object for a server message that carries text, a picture URL and a video URL, its time
 * window both as strings and as Dates, and integer status, category, frequency and count fields.
 */
package com.torrinia.tvchart11x5.vo;

import com.torrinia.ltrs.appframework.vo.BaseVO;

import java.util.Date;

public class SVRMessage extends BaseVO {
    public String AddTime;
    public String PicUrl;
    public String BeginTime;
    public String EndTime;
    public int RawID;
    public String Text;
    public String Citys;
    public int Frequency;
    public Date BeginDate;
    public Date EndDate;
    public int Status;
    public int Category;
    public String Title;
    public Date BTime;
    public Date ETime;
    public String Operator;
    public int Times;
    public String VideoUrl;

    /**
     * Message kind codes; this class only defines them and never reads them itself.
     */
    public static final int MsgText = 11;
    public static final int MsgMText = 12;
    public static final int MsgPic = 21;
    public static final int MsgVideo = 31;
}
