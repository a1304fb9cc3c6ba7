package com.torrinia.tvchart11x5.vo.data;

import com.torrinia.tvchart11x5.vo.IssueItem;
import com.torrinia.tvchart11x5.vo.SVRMessage;

import java.util.ArrayList;

/*
 *
 * 数据列表
 */
public class DataList {
    /**
     * 消息列表
     */
    public ArrayList<SVRMessage> MsgList;
    /**
     * 开奖列表
     */
    public ArrayList<IssueItem> IssueList;
}
