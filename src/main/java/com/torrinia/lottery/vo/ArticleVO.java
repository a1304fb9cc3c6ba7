package com.torrinia.lottery.vo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 文章
 */
@DatabaseTable(tableName = "T_Article")
public class ArticleVO {

    @DatabaseField(generatedId = true, unique = true)
    public int ID;

    @DatabaseField
    public int ChannelID;

    @DatabaseField
    public int LotteryID;

    @DatabaseField(width = 64)
    public String ChannelName;

    @DatabaseField(width = 16)
    public String IssueKey;

    @DatabaseField(width = 256)
    public String Title;

    @DatabaseField(width = 128)
    public String ShortTitle;

    @DatabaseField(width = 64)
    public String Publisher;

    @DatabaseField
    public long PubTime;

    @DatabaseField(dataType = DataType.LONG_STRING)
    public String Content;
}
