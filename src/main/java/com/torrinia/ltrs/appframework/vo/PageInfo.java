package com.torrinia.ltrs.appframework.vo;

/**
 * The paging state of a list screen (BaseListActivity).
 */
public class PageInfo extends BaseVO {
}
