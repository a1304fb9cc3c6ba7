/*
 * Holds the key strings for settings kept in the UserInfo shared preferences, plus the log tag
 * under which ClientService writes HTTP requests and responses.
 */
package com.torrinia.tvchart11x5.app;

final public class AppConst {
	final public static String S_AutoLogin = "AutoLogin";
	final public static String S_SavePwd = "SavePwd";
	final public static String S_TerminalID = "TerminalID";
	final public static String S_UserInfo = "UserInfo";
	final public static String S_Username = "Username";
	final public static String S_Password = "Password";
	final public static String S_Angle = "Angle";
	final public static String S_DisplayIssueNums = "DisplayIssueNums";
	final public static String S_Skin = "Skin";

	public final static String HttpTag = "HTTPTAG";

}
