/*
 * Mutable string pair with public Key and Value fields.
 */
package com.torrinia.tvchart11x5.vo;

public class KeyValuePair {
	public String	Key;
	public String Value;
}
