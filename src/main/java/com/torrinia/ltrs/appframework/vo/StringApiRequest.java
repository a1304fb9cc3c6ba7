/*
 * An API request whose parameters live in a string-keyed map. newRequest fills the envelope
 * fields, leaving Sign unset, and addData adds parameters one at a time.
 */
package com.torrinia.ltrs.appframework.vo;

import java.util.HashMap;
import java.util.Map;

public class StringApiRequest extends BaseApiRequest {

    /**
     * 接口参数
     */
    public Map<String, Object> Data;

    public void addData(String key, Object value) {
        // The map is created on first use, so Data stays null for a request with no parameters. A
        // repeated key replaces the earlier value.
        if (this.Data == null)
            this.Data = new HashMap<String, Object>();
        this.Data.put(key, value);
    }

    public static StringApiRequest newRequest(
            int actId,
            String userName,
            String apiVer,
            String appID,
            String passport) {
        StringApiRequest apiRequest = new StringApiRequest();
        apiRequest.ActID = actId;
        apiRequest.UserName = userName;
        apiRequest.Ver = apiVer;
        apiRequest.AppID = appID;
        apiRequest.Passport = passport;
        return apiRequest;
    }
}
