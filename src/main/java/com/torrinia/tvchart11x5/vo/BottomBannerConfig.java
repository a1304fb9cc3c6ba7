/*
 * A plain data object for a bottom banner: its background, left and right text and images, and a
 * list of prize-view settings, each with a LotteryID, Type, issue text, ball text colors and ball
 * styles.
 */
package com.torrinia.tvchart11x5.vo;

import com.torrinia.ltrs.appframework.vo.BaseVO;

import java.util.List;

public class BottomBannerConfig extends BaseVO {
    public String Background;
    public String LeftText;
    public String RightText;
    public String LeftImage;
    public String RightImage;

    public List<PrizeViewConfig> Items;

    public static class PrizeViewConfig extends BaseVO{
        public int LotteryID;
        public int Type;
        public String IssueInfo;
        public String [] BallTextColors;
        public int[]BallStyle;
    }
}
