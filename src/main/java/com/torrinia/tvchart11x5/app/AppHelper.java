package com.torrinia.tvchart11x5.app;

import java.util.Date;

/**
 * Values the requests carry and the server's answers set, shared by the screens.
 */
public final class AppHelper {

    /**
     * Response Code of an account whose subscription has expired: login and station info answer
     * with it, and the app then shows the price QR dialog. The stand-in server reads this value.
     */
    public static final int expertCode = 1002;

    /** versionName sent as Ver in requests. */
    public static String appVersion = "1.0";

    /** This terminal's id (its network MAC), sent as Data.TerminalID. */
    public static String terminalId;

    /** The server's date from the last login answer (TimeStamp); null means today. */
    public static Date date;

    /** Load counter that the settings dialog resets. */
    public static int loadCount;

    private AppHelper() {
    }
}
