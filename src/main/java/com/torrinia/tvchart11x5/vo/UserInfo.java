/*
 * Account fields plus display settings with defaults, serializable as well as a BaseVO.
 */
package com.torrinia.tvchart11x5.vo;

import com.torrinia.ltrs.appframework.vo.BaseVO;

import java.io.Serializable;
import java.util.Date;

public class UserInfo extends BaseVO implements Serializable{

    // user info
    public String UserName;
    public String Passport;
    public String Password;
    public Date BeginTime;
    public Date ExpertTime;

    //app config info
    public int Angle = 90;
    public int DisplayIssueNums= 30;
    public int ChartIndex = 0;
    public String Skin = "default";
    public int ItemHeight = 0;

    /**
     * Even quarter turns count as vertical, so 0 and 180 give true while 90 and 270 give false.
     */
    public boolean isVert() {
        return (Angle / 90) % 2 == 0;
    }
}
