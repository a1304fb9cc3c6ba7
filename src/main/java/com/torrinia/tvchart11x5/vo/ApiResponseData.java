package com.torrinia.tvchart11x5.vo;

import com.torrinia.ltrs.appframework.vo.BaseApiResponse;
import com.torrinia.tvchart11x5.vo.data.DataMsgList;

/**
 * The answer of the message list request: Data holds the messages.
 */
public class ApiResponseData extends BaseApiResponse {

	public DataMsgList Data;

	public static ApiResponseData fromJson(String json) {
		return (ApiResponseData) BaseApiResponse.fromJson(json, ApiResponseData.class);
	}
}
