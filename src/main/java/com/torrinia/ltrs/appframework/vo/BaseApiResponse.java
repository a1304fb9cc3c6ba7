/*
 * The common envelope of an API reply, with static parsers that turn JSON into a given subtype.
 * They use BaseVO's Gson and the shared date pattern unless another pattern is passed.
 */
package com.torrinia.ltrs.appframework.vo;

import com.torrinia.framework.common.Constants;

import java.lang.reflect.Type;
import java.util.Date;

public abstract class BaseApiResponse extends BaseVO {

    /**
     * 调用接口ID
     */
    public int ActID;
    /**
     * 是否成功
     */
    public boolean Succed;
    /**
     * 接口消息提示文本可为空
     */
    public String Msg;
    /**
     * 接口提示代码可为空
     */
    public int Code;
    /**
     * 数据签名可为空
     */
    public String Sign;
    /**
     * 接口API版本可为空
     */
    public String Ver;
    /**
     * 服务端时间
     */
    public Date TimeStamp;

    public static BaseApiResponse fromJson(String json, Type type, String dateFormat) {
        // The result is cast to BaseApiResponse here, so a type that does not name a
        // BaseApiResponse subclass throws ClassCastException.
        return getGson(dateFormat).fromJson(json, type);
    }

    public static BaseApiResponse fromJson(String json, Type type) {
        return fromJson(json, type, Constants.dateFormat);
    }
}
