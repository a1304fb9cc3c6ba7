/*
 * Empty base class for value objects; adds nothing to Object.
 */
package com.torrinia.tvchart11x5.vo;

/**
 * VO基类
 * */
public class BaseVO {
	public BaseVO() {
		super();
	}
}
