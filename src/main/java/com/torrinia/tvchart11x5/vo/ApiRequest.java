/*
 * Plain request envelope for the JSON API: newRequest fills the header fields, addData collects
 * payload entries, and ToJson serializes the whole object with Gson.
 */
package com.torrinia.tvchart11x5.vo;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest {
	public int ActID;
	public String UserName;
	public String Ver;
	public String AppID;
	public String Passport;
	public Map<String, Object> Data;
	public String Sign;

	/**
	 * Creates the Data map on first use, so a request built by newRequest has no payload until
	 * this is called; a repeated key replaces its earlier value.
	 */
	public void addData(String key, Object value) {
		if (this.Data == null) {
			this.Data = new HashMap<String, Object>();
		}
		this.Data.put(key, value);
	}

	public String ToJson() {
		// Gson skips null fields by default, so Data and Sign are absent from the JSON until they
		// are set.
		return new Gson().toJson(this);
	}

	/**
	 * Sets only the header fields; Data and Sign stay null.
	 */
	public static ApiRequest newRequest(int actid, String username, String ver,
			String appid, String passport) {
		ApiRequest req = new ApiRequest();
		req.ActID = actid;
		req.UserName = username;
		req.Ver = ver;
		req.AppID = appid;
		req.Passport = passport;
		return req;
	}

}
