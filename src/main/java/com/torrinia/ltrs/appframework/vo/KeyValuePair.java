package com.torrinia.ltrs.appframework.vo;

/**
 * 数据
 */
public class KeyValuePair extends BaseVO {

    /**
     * 数据项名称
     */
    public String Key;

    /**
     * 数据对应值
     */
    public String Value;
}
