/*
 * Small logger that passes debug messages to Android's log only when level is LEVEL_DEBUG or
 * higher; the default of 0 hides them.
 */
package com.torrinia.ltrs.appframework.util;

import android.util.Log;

public class Logger {
    public static int level = 0;
    public static int LEVEL_ALL = 5;
    public static int LEVEL_DEBUG = 4;
    public static int LEVEL_INFO = 3;
    public static int LEVEL_WARN = 2;
    public static int LEVEL_ERROR = 1;


    public static void debug(String tag, String message) {
        if (level >= LEVEL_DEBUG) {
            Log.d(tag, message);
        }
    }
}
