package com.torrinia.tvchart11x5.vo;

import com.google.gson.Gson;

public class UpdateInfo {
	public String Description;
	public String Url;
	public String Version;
	public String MD5;

	/**
	 * Uses a new Gson for each call.
	 */
	public static UpdateInfo fromJson(String str) {
		return new Gson().fromJson(str, UpdateInfo.class);
	}
}
