package com.torrinia.ltrs.appframework.util;

/**
 * The name lotterychart uses for StringUtils' join and indexOf.
 */
public class StringArrayUtil extends StringUtils {
}
