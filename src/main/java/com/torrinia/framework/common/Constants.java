package com.torrinia.framework.common;

public final class Constants {

    /** Date pattern of the server's JSON, used when value objects are written. */
    public static String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
}
