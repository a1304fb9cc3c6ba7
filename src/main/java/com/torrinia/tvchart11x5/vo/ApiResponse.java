/*
 * Response envelope for the JSON API, read from text by the project's configured Gson.
 */
package com.torrinia.tvchart11x5.vo;

import com.torrinia.tvchart11x5.utils.JSONUtils;

import java.util.Date;
import java.util.HashMap;

public class ApiResponse {
	public int ActID;
	public boolean Succed;
	public int Code;
	public String Msg;
	public Date TimeStamp;
	public String Sign;
	public String Ver;
	public HashMap<String, Object> Data;
	
	/**
	 * Uses JSONUtils.newGson rather than a plain Gson, so date parsing for TimeStamp follows that
	 * configuration.
	 */
	public static ApiResponse fromJson(String data) {
		return JSONUtils.newGson().fromJson(data, ApiResponse.class);
	}
}
