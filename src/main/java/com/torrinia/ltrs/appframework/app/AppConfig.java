/*
 * Process-wide settings shared through mutable static fields. The URL fields start empty and must
 * be set at startup; DataLoader reads updateUrl when it is constructed.
 */
package com.torrinia.ltrs.appframework.app;

public abstract class AppConfig {
    public static String version = "1.0"; // 版本ID
    public static String appId = "gs_buyers_app"; // app标识
    public static String baseUrl = null;
    public static String updateUrl = null;
    public static String serverUrl;
    public static String titleKey = "title_name";
    public static boolean debugMode = false;
    public static String token = "";
    public static String userId = "";
    public static String sessionId = "";
    public static String userNameKey = "UserName";
    public static String userName = "";
    public static String PREFERENCES_NAME = "app_preferences";

}
