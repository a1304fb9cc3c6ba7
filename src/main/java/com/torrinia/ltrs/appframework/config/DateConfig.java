/*
 * Shared date-time pattern: year first, 24-hour clock, down to seconds.
 */
package com.torrinia.ltrs.appframework.config;

public final class DateConfig {

    public static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
}
