/*
 * Common envelope fields sent with an API call: action ID, user name, version, signature,
 * application ID and login token. Subclasses add the payload.
 */
package com.torrinia.ltrs.appframework.vo;

public class BaseApiRequest extends BaseVO {

    /**
     * 调用接口ID
     */
    public int ActID;
    /**
     * 用户名
     */
    public String UserName;
    /**
     * 接口API版本可为空
     */
    public String Ver;
    /**
     * 数据签名可为空
     */
    public String Sign;
    /**
     * 应用ID程序分配
     */
    public String AppID;
    /**
     * 授权码[登入令牌]
     */
    public String Passport;
}
