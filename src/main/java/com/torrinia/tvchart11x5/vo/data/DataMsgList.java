/*
 * Wraps the SVRMessage list that ApiResponseData.Data carries.
 */
package com.torrinia.tvchart11x5.vo.data;

import com.torrinia.tvchart11x5.vo.SVRMessage;

import java.util.ArrayList;

public class DataMsgList {

	public ArrayList<SVRMessage> MsgList;
}
