package com.torrinia.lottery.vo;

import com.j256.ormlite.c.d;
import com.j256.ormlite.c.e;
import com.j256.ormlite.h.a;

/**
 * 文章
 */
@a(a = "T_Article")
public class ArticleVO {

    @e(g = true, o = true)
    public int ID;

    @e
    public int ChannelID;

    @e
    public int LotteryID;

    @e(d = 64)
    public String ChannelName;

    @e(d = 16)
    public String IssueKey;

    @e(d = 256)
    public String Title;

    @e(d = 128)
    public String ShortTitle;

    @e(d = 64)
    public String Publisher;

    @e
    public long PubTime;

    @e(b = d.LONG_STRING)
    public String Content;
}
