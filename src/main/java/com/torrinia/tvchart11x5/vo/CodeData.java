/*
 * Carries a YiLou list of key-value pairs, parsed from JSON with the Gson instance that
 * JSONUtils.newGson builds.
 */
package com.torrinia.tvchart11x5.vo;

import com.torrinia.ltrs.appframework.vo.KeyValuePair;
import com.torrinia.tvchart11x5.utils.JSONUtils;

import java.util.ArrayList;

public class CodeData {

	public ArrayList<KeyValuePair> YiLou;
	
	public static CodeData fromJson(String json) {
		return JSONUtils.newGson().fromJson(json, CodeData.class);
	}
}
