/*
 * A key paired with several string values, parsed as a list from a JSON array of such objects.
 */
package com.torrinia.ltrs.appframework.vo;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class KeyValues extends BaseVO {

    @SerializedName("Key")
    public String Key;

    @SerializedName("Value")
    public String[] Value;

    public static List<KeyValues> fromJson(String json) {
        // Only an empty string returns null early. Null input goes on to Gson, which returns null
        // for it.
        if (json != null && json.isEmpty()) {
            return null;
        }
        Type type = new TypeToken<ArrayList<KeyValues>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }
}
