/*
 * An API reply whose payload is an untyped string-keyed map, parsed with the default date pattern.
 */
package com.torrinia.ltrs.appframework.vo;

import java.util.HashMap;

public class StringApiResponse extends BaseApiResponse {

    public HashMap<String, Object> Data;

    public static StringApiResponse fromJson(String json) {
        return (StringApiResponse) BaseApiResponse.fromJson(json, StringApiResponse.class);
    }
}
