package com.torrinia.tvchart11x5.app;

/**
 * Every address the program calls, built from one server address.
 *
 * <p>The address is read once, when this class loads, from the system property
 * {@value #SERVER_PROPERTY}; without it the program's own server address is used. Runs and tests
 * set the property to the local stand-in server (stubs/java/stubserver), so none of them calls the
 * fixed address.
 */
public final class ApiUrls {

    /** System property that overrides the server address, e.g. "http://127.0.0.1:3455/". */
    public static final String SERVER_PROPERTY = "tvchart.server";

    /** The program's server, used when the property is not set. */
    public static final String DEFAULT_SERVER = "http://203.0.113.10:3455/";

    private static final String SERVER = withSlash(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));

    // Paths under the server address; compile-time constants, so the stand-in server shares them
    // without loading this class.
    public static final String LOGIN_PATH = "API/Default/login";
    public static final String STATION_INFO_PATH = "API/Default/GetStationInfo";
    public static final String ISSUE_LIST_PATH = "API/Msg/GetIssueList";
    public static final String STATICS_PATH = "API/Msg/GetStaticsDataList";
    public static final String MESSAGE_PATH = "API/Msg/GetMsgList";
    public static final String BANNER_DATA_PATH = "API/Msg/GetBottomDataList";
    public static final String GPC_PATH = "Config/GPC.txt";
    public static final String VIDEO_CONFIG_PATH = "Config/VideoConfig.txt";
    public static final String VIDEO_WHITELIST_PATH = "Config/VideoWhiteList.txt";
    public static final String BANNER_CONFIG_PATH = "Config/BottomBanner.txt";
    public static final String UPDATE_PATH = "Config/Upgrade.txt";

    public static final String loginUrl = SERVER + LOGIN_PATH;
    public static final String stationInfoUrl = SERVER + STATION_INFO_PATH;
    public static final String issueListUrl = SERVER + ISSUE_LIST_PATH;
    public static final String messageUrl = SERVER + MESSAGE_PATH;
    public static final String bannerDataUrl = SERVER + BANNER_DATA_PATH;
    public static final String gpcUrl = SERVER + GPC_PATH;
    public static final String videoConfigUrl = SERVER + VIDEO_CONFIG_PATH;
    public static final String videoWhitelistUrl = SERVER + VIDEO_WHITELIST_PATH;
    public static final String bannerConfigUrl = SERVER + BANNER_CONFIG_PATH;
    public static final String updateUrl = SERVER + UPDATE_PATH;

    private ApiUrls() {
    }

    public static String getStaticsDataListUrl() {
        return SERVER + STATICS_PATH;
    }

    /** The server address with a trailing slash; message pictures (SVRMessage.PicUrl) are relative to it. */
    public static String getServerHost() {
        return SERVER;
    }

    private static String withSlash(String address) {
        String trimmed = address.trim();
        return trimmed.endsWith("/") ? trimmed : trimmed + "/";
    }
}
