package com.torrinia.tvchart11x5.vo;

import com.torrinia.ltrs.appframework.vo.KeyValuePair;
import com.torrinia.tvchart11x5.util.GsonProvider;

import java.util.ArrayList;

public class CodeData {

	public ArrayList<KeyValuePair> YiLou;
	
	/**
	 * Parses with the shared Gson from GsonProvider, not a new one.
	 */
	public static CodeData fromJson(String json) {
		return GsonProvider.get().fromJson(json, CodeData.class);
	}
}
