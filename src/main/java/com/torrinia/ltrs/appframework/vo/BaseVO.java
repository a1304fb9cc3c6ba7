/*
 * A Serializable base for API value objects that converts them to and from JSON with Gson. Each
 * call builds a new Gson. Dates use Constants.dateFormat unless a pattern is passed.
 */
package com.torrinia.ltrs.appframework.vo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torrinia.framework.common.Constants;

import java.io.Serializable;
import java.lang.reflect.Type;

public abstract class BaseVO implements Serializable {

    public String ToJson() {
        // Output is compact. The parsing Gson below also sets pretty printing, which affects only
        // what it writes.
        return new GsonBuilder().setDateFormat(Constants.dateFormat).create().toJson(this);
    }

    protected static Gson getGson(String dateFormat) {
        return new GsonBuilder().setDateFormat(dateFormat).setPrettyPrinting().create();
    }

    public static BaseVO fromJson(String json, Type type, String dateFormat) {
        return getGson(dateFormat).fromJson(json, type);
    }

    public static BaseVO fromJson(String json, Type type) {
        return fromJson(json, type, Constants.dateFormat);
    }
}
