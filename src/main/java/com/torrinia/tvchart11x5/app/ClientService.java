/*
 * Keeps the app's client state in static fields and talks to the lottery server through one shared
 * LiteHttp client. init builds the single instance once; its constructor stores the context, sets
 * up HTTP, reads the WiFi MAC as terminal ID and loads display settings, and most static methods
 * depend on that context and client. Requests are built by the get*Request methods and posted as
 * JSON bodies. autoLogin sets Passport and ServerDate, and fetchMessage refills MsgList in place
 * and then downloads message attachments. mergeData combines yesterday's and today's issues into
 * IssueList, and updateCodeCount fills the per-code counters.
 */
package com.torrinia.tvchart11x5.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import com.litesuits.http.HttpConfig;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.FileRequest;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.torrinia.lotterychart.vo.IssueVO;
import com.torrinia.ltrs.appframework.vo.KeyValuePair;
import com.torrinia.ltrs.appframework.vo.StringApiResponse;
import com.torrinia.tvchart11x5.utils.FileUtils;
import com.torrinia.tvchart11x5.utils.JSONUtils;
import com.torrinia.tvchart11x5.vo.AnalyseData;
import com.torrinia.tvchart11x5.vo.ApiRequest;
import com.torrinia.tvchart11x5.vo.ApiResponseData;
import com.torrinia.tvchart11x5.vo.CodeData;
import com.torrinia.tvchart11x5.vo.HttpCallback;
import com.torrinia.tvchart11x5.vo.IssueItem;
import com.torrinia.tvchart11x5.vo.SVRMessage;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;

public class ClientService {
	/**
	 * Single instance made by init; its constructor also writes the shared static fields below.
	 */
	public static ClientService mclient;
	/**
	 * One client shared by all requests, built once by inithttp.
	 */
	public static LiteHttp liteHttp;
	public static String APPVer = "1.0";
	public final static String SVRAddr = ApiUrls.getServerHost() + "API/";
	public final static String FILESVRAddr = ApiUrls.getServerHost();
	public final static String UpdateURL = ApiUrls.updateUrl;
	public final static String LoginUrl = ApiUrls.loginUrl;
	public final static String QueryDataUrl = ApiUrls.issueListUrl;
	public final static String AnalyseDataUrl = SVRAddr + "Msg/GetIssueAnalyseList";
	public final static String MessageUrl = ApiUrls.messageUrl;
	/**
	 * Session token from a successful autoLogin; null until then, and passed into every request
	 * built here.
	 */
	public static String Passport;
	/**
	 * The same list object that SvrMsgManager keeps, so fetchMessage clears and refills it rather
	 * than replacing it.
	 */
	public static ArrayList<SVRMessage> MsgList = new ArrayList<SVRMessage>();
	public static String UserName;
	public static String Password;
	public static String TerminalID = "";
	public static Date ServerDate;
	/**
	 * ServerLotteryID is sent in prize-data requests; LocalLotteryID is stamped on the IssueVO
	 * objects that updateIssues creates.
	 */
	public final static int ServerLotteryID = 20100;
	public final static int LocalLotteryID = 30100;
	/**
	 * IssueList is refilled by mergeData from IssueListYestday and IssueListToday, and by
	 * loadLocalData from a file.
	 */
	public static ArrayList<IssueVO> IssueList = new ArrayList<IssueVO>();
	public static ArrayList<IssueVO> IssueListYestday = new ArrayList<IssueVO>();
	public static ArrayList<IssueVO> IssueListToday = new ArrayList<IssueVO>();
	public static IssueVO WaitPrizeIssue;
	private static Context mContext;
	public static int	Angle = 0;
	/**
	 * Indexed by code minus one, so code 1 is slot 0 and code 11 is slot 10; filled by
	 * updateCodeCount.
	 */
	public static int[] QSZHICount = new int[11];
	public static int[] FullCount = new int[11];
	/**
	 * Number of fetchMessage calls answered from the cached MsgList since the last successful
	 * fetch.
	 */
	public static int	fetchMsgCount = 0;
	public static int ItemHeight;
	/**
	 * Overwritten by loadRotate, whose default is 40, so 50 holds only until the constructor runs.
	 */
	public static int DisplayIssueNums = 50;
	public final static int MaxDispNums = 60;
	public final static int MinDispNums = 30;
	public static String Skin = "default";
	
	
	public static Context getAppContext(){
		return mContext;
	}
	
	/**
	 * mContext must be set first, because inithttp, getWifiMac and loadRotate all read it.
	 */
	public ClientService(Context ctx){
		mContext = ctx;
		inithttp();
		TerminalID = getWifiMac(mContext);
		APPVer = AppHelper.appVersion;
		if (APPVer == null)
			APPVer = "1.0";
		
		loadRotate();
	}

	/**
	 * Only the first call creates the client; later calls, even with another context, do nothing.
	 */
	public static void init(Context ctx) {
		if (mclient == null)
			mclient = new ClientService(ctx);
	}

	
	/**
	 * Reads angle (default 90), user name, password, issue count (default 40) and skin from the
	 * UserInfo preferences; needs the context stored by the constructor.
	 */
	public static void loadRotate(){
		SharedPreferences  sp = mContext.getSharedPreferences(AppConst.S_UserInfo, Context.MODE_PRIVATE);
		Angle = sp.getInt(AppConst.S_Angle, 90);
		UserName = sp.getString(AppConst.S_Username,null);
		Password = sp.getString(AppConst.S_Password,null);
		DisplayIssueNums = sp.getInt(AppConst.S_DisplayIssueNums, 40);
		Skin = sp.getString(AppConst.S_Skin, "default");
	}
	
	/**
	 * Writes only the angle, issue count and skin, each in its own commit; user name and password
	 * are not saved here.
	 */
	public static void saveRotate(){
		SharedPreferences  sp = mContext.getSharedPreferences(AppConst.S_UserInfo, Context.MODE_PRIVATE);
		sp.edit().putInt(AppConst.S_Angle, Angle).commit();
		sp.edit().putInt(AppConst.S_DisplayIssueNums, DisplayIssueNums).commit();
		sp.edit().putString(AppConst.S_Skin, Skin).commit();
	}


	/**
	 * True only after autoLogin has stored a Passport and a user name has been loaded.
	 */
	public static boolean isLogin() {
		return Passport != null && UserName != null;
	}


	/**
	 * Builds the client once; because liteHttp is static, later calls keep the first
	 * configuration.
	 */
	public void inithttp() {
		if (liteHttp == null) {
			HttpConfig config = LiteHttp.build(mContext)
									.setDebugged(false)
									.setDetectNetwork(true)
									.setDoStatistics(true)
									.setUserAgent("TVChart11x5");
			liteHttp = new LiteHttp(config);
		}
	}

	/**
	 * Angle/90 uses integer division: 0 and 180 give true, 90 and 270 give false, and 45 counts as
	 * 0 and gives true.
	 */
	public static boolean isHorz(){
        return (Angle == 0 || (Angle/90)%2 == 0);
	}
	
	/**
	 * Returns the MD5 of the UTF-8 bytes as 32 uppercase hex digits, two per byte.
	 */
	public static String getMD5(String val) {
		String s = "";
		try {
			MessageDigest md5;
			md5 = MessageDigest.getInstance("MD5");
			md5.update(val.getBytes("UTF-8"));
			byte[] encryption = md5.digest();
			StringBuffer strBuf = new StringBuffer();
			// toHexString drops leading zeros, so a one-digit result gets a 0 prepended: byte 0x0A
			// gives "a", written as "0a" and later uppercased to "0A".
			for (int i = 0; i < encryption.length; i++) {
				if (Integer.toHexString(0xff & encryption[i])
						.length() == 1) {
					strBuf.append("0").append(
							Integer.toHexString(0xff & encryption[i]));
				} else {
					strBuf.append(Integer.toHexString(0xff & encryption[i]));
				}
			}
			s = strBuf.toString().toUpperCase();
		} catch (NoSuchAlgorithmException  e) {
		} catch (UnsupportedEncodingException e) {
		}
		return s;
	}

	/**
	 * 方法说明：得到WIFIMAC地址
	 * @param ctx
	 * @return
	 * 
	 */
	public static String getWifiMac(Context ctx) {
		WifiManager wifi = (WifiManager) ctx
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String mac = info.getMacAddress();
		Log.d("", "wifi mac : " + mac);
		return mac;
	}


	/**
	 * With encrypt set the password is sent as its MD5 hex string, which is how autoLogin sends
	 * the stored password.
	 */
	public static ApiRequest getLoginRequest(String uname, String passwd, boolean encrypt) {
		ApiRequest req = ApiRequest.newRequest(0, uname, APPVer, APPID, Passport);
		if (encrypt)
			passwd = ClientService.getMD5(passwd);
		req.addData("Password", passwd);
		req.addData("TerminalID", TerminalID);
		return req;
	}

	public static ApiRequest getMessageRequest() {
		ApiRequest req = ApiRequest.newRequest(0, UserName, APPVer, APPID, Passport);
		req.addData("TerminalID", TerminalID);
		return req;
	}

	public static ApiRequest getPrizeDataRequest(String issueKey) {
		ApiRequest req = ApiRequest.newRequest(0, UserName, APPVer, APPID, Passport);
		req.addData("TerminalID", TerminalID);
		req.addData("LotteryID", ServerLotteryID);
		req.addData("IssueKey", issueKey);
		return req;
	}

	/**
	 * fillmode picks the key the date is sent under: CurrentDate when true, SaleDate when false.
	 */
	public static ApiRequest getPrizeDataRequest(String date, boolean fillmode) {
		ApiRequest req = ApiRequest.newRequest(0, UserName, APPVer, APPID, Passport);
		req.addData("TerminalID", TerminalID);
		req.addData("LotteryID", ServerLotteryID);
		if (fillmode)
			req.addData("CurrentDate", date);
		else
			req.addData("SaleDate", date);
		return req;
	}

	/**
	 * Uses today's date derived from ServerDate, which autoLogin sets from the server's timestamp,
	 * so call it after a login reply.
	 */
	public static ApiRequest getPrizeDataRequest(boolean autofill)
	{
		if (autofill)
			return getPrizeDataRequest(JSONUtils.getToday(ServerDate), true);
		else 
			return getPrizeDataRequest(JSONUtils.getToday(ServerDate), false);
		
	}
	public final static String APPID="gs_tvchart_11x5";
	/**
	 * Serves the cached MsgList for up to three calls before going to the server: after a
	 * successful fetch the count is 0, calls one to three raise it to 3 and return at once with a
	 * null response, and the fourth call fetches again.
	 */
	public static synchronized  void fetchMessage(final HttpCallback cb) {
		
		if (MsgList.size()>0 && fetchMsgCount < 3)
		{
			fetchMsgCount++;
			if (cb!=null)
				cb.onSucced(null);
			return;
		}
		
		ApiRequest req = ClientService.getMessageRequest();
		StringRequest sreq = new StringRequest(MessageUrl);
		sreq.setHttpBody(new JsonBody(req)).setMethod(HttpMethods.Post)
				.setHttpListener(new HttpListener<String>() {

					@Override
					public void onSuccess(String data,
							Response<String> response) {
						Log.d(AppConst.HttpTag, "Response: " + data);
						ApiResponseData resp = ApiResponseData.fromJson(data);
						// On success the list is refilled in place, the counter reset and
						// attachment downloads started before the callback runs; when the server
						// reports failure only a toast is shown and the callback is not called.
						if (resp.Succed) {
							Toast.makeText(mContext,"获取消息" + String.valueOf(resp.Data.MsgList.size()),
									Toast.LENGTH_SHORT).show();
							MsgList.clear();
							for (SVRMessage item : resp.Data.MsgList)
								MsgList.add(item);
							fetchMsgCount = 0;
							fetchFiles();
							if (cb != null)
								cb.onSucced(resp);

						} else {
							Toast.makeText(mContext,"获取消息失败",
									Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onFailure(HttpException e,
							Response<String> response) {
						Toast.makeText(mContext, e.toString(),
								Toast.LENGTH_LONG).show();
						if (cb != null)
							cb.onFailed(e);
					}
				});
		liteHttp.executeAsync(sreq);
		Log.d(AppConst.HttpTag, "Request: "+sreq.reqToString());
	}
	
	/**
	 * For each message, stores the local attachment path in Operator and sets Status to -1 once
	 * that file is present; SvrMsgManager shows pictures and videos only at that status.
	 */
	public static void fetchFiles(){
		if (MsgList == null || MsgList.size() == 0)
			return;
		for(final SVRMessage msg: MsgList){
			msg.Operator = FileUtils.getAttFileName(msg);
			if (msg.Operator != null)
			{
				File ff = new File(msg.Operator);
				if(ff.exists())
				{
					// The file is already on disk, so no request is made.
					msg.Status = -1;
					continue;
				}
				FileRequest freq = new FileRequest(FileUtils.getFileUrl(msg), msg.Operator);
				freq.setHttpListener(new HttpListener<File>(){

					@Override
					public void onSuccess(File f,
							Response<File> response) {
						Toast.makeText(mContext, "下载成功" + msg.Operator, Toast.LENGTH_SHORT).show();
						msg.Status = -1;
					}

					// Status stays as it was, so the item keeps being passed over until a later
					// fetchFiles downloads it.
					@Override
					public void onFailure(HttpException e,
							Response<File> response) {
						Toast.makeText(mContext, "下载失败" + msg.Operator, Toast.LENGTH_SHORT).show();
					}
				});
				liteHttp.executeAsync(freq);
			}
				
		}
	}
	
	/**
	 * Counts the leading issues that have winning numbers, stopping at the first without: [set,
	 * set, null, set] gives 2, and an empty list gives 0.
	 */
	static int getPrizedCount(ArrayList<IssueVO> isslist)
	{
		int i;
		for(i = 0 ;i < isslist.size(); i++){
			if (isslist.get(i).WinningNumbers == null)
				return i;
		}
		return i;
	}
    
	/**
	 * Sets WaitPrizeIssue to the first issue with no numbers whose stop time is still ahead and
	 * returns its index; when none matches it clears WaitPrizeIssue and returns 0, the same as a
	 * match at index 0.
	 */
	static int  getWaitPrized(ArrayList<IssueVO> isslist){
		int i;
		long now = System.currentTimeMillis();
		for(i = 0 ;i < isslist.size(); i++){
			IssueVO item = isslist.get(i);
			if (item.WinningNumbers == null && item.OfficialStopTime.getTime() > now){
				WaitPrizeIssue = item;
				return i;
			}
		}
		WaitPrizeIssue = null;
		return 0;
	}
	
	public static synchronized void mergeData(){
		// today is the same object as IssueList, so clearing it empties IssueList at once and the
		// final assignment keeps that same list.
		ArrayList<IssueVO> today = IssueList;
		today.clear();
		if (IssueListYestday.size()>0)
		{
			ArrayList<IssueVO> yest = IssueListYestday;
			int waitid = getPrizedCount(IssueListToday);
			// Called for its side effect on WaitPrizeIssue; the return value is not used.
			getWaitPrized(IssueListToday);
			// For up to 78 prized issues today, yesterday's part plus today's part totals 78: with
			// 10 prized today, fix is 68 and yesterday's indices 10 to 77 are added, so
			// yesterday's list needs at least 78 entries.
			int fix = (78-waitid);
			
			// take the tail of yesterday's issues ahead of today's prized ones
			for(int i = 78-fix; i < 78; i++){
				today.add(yest.get(i));
			}
		}
		
		// Adds today's issues up to the first without winning numbers, the same count as waitid
		// above.
		for(int i = 0; i< IssueListToday.size(); i++){
			if (IssueListToday.get(i).WinningNumbers != null)
				today.add((IssueListToday.get(i)));
			else
				break;
		}
		
		IssueList = today;
	}

	
	/**
	 * Entry 0 fills QSZHICount and entry 1 fills FullCount, so the list needs at least two
	 * entries; each YiLou key is a code from 1 to 11, key "5" lands in slot 4, and codes absent
	 * from the data keep their old counts.
	 */
	public  static void updateCodeCount(ArrayList<AnalyseData> list){
		AnalyseData ad = list.get(0);
		CodeData cd = CodeData.fromJson(ad.Data);
		int i,ncode;
		
		for(i = 0 ;i < cd.YiLou.size(); i++){
			KeyValuePair kv = cd.YiLou.get(i);
			ncode = Integer.parseInt(kv.Key) - 1;
			QSZHICount[ncode] = Integer.parseInt(kv.Value);
		}
		
		ad = list.get(1);
		cd = CodeData.fromJson(ad.Data);
		
		for(i = 0 ;i < cd.YiLou.size(); i++){
			KeyValuePair kv = cd.YiLou.get(i);
			ncode = Integer.parseInt(kv.Key) - 1;
			FullCount[ncode] = Integer.parseInt(kv.Value);
		}
		
	}
	
	/**
	 * With clear set, issvolist is rebuilt from isslist as new IssueVO objects under
	 * LocalLotteryID; otherwise only the winning numbers of issues already in issvolist are
	 * updated by matching IssueKey, and incoming issues with no match are ignored.
	 */
	public synchronized static void updateIssues(ArrayList<IssueItem> isslist,
			ArrayList<IssueVO> issvolist, boolean clear) {
		if (clear)
		{
			issvolist.clear();
			for (IssueItem item : isslist) {
				IssueVO issvo = new IssueVO(LocalLotteryID, item.IssueKey,
						item.WinningNumbers);
				issvo.OfficialStopTime = item.OfficialStopTime;
				issvo.LotteryID = LocalLotteryID;
				issvolist.add(issvo);
			}
		}else
		{
			if (isslist.size() > 0){
				for(IssueItem issitem : isslist){
					for (IssueVO item : issvolist){
						if (item.IssueKey.equals(issitem.IssueKey)){
							item.WinningNumbers = issitem.WinningNumbers;
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * A missing or empty file leaves IssueList as it was; otherwise its contents are replaced.
	 */
	public static void loadLocalData(String fn) {
		ArrayList<IssueItem> isslist = FileUtils.loadData(fn);
		if (isslist == null || isslist.size() <= 0)
			return;
		updateIssues(isslist, IssueList,true);
	}

	/**
	 * Logs in with the stored password, hashed on the way out; with no password it reports
	 * onSucced with a response whose Succed is false, so callers must check Succed rather than
	 * which callback ran.
	 */
	public static void autoLogin(final HttpCallback cb) {
		if (Password != null && !Password.equals("")) {
			ApiRequest req = getLoginRequest(UserName, Password, true);
			StringRequest sRequest = new StringRequest(LoginUrl);
			sRequest.setMethod(HttpMethods.Post).setHttpBody(new JsonBody(req))
					.setHttpListener(new HttpListener<String>() {

						@Override
						public void onSuccess(String data,
								Response<String> response) {

							StringApiResponse resp = StringApiResponse.fromJson(data);
							// A reply that does not parse produces no callback at all.
							if (resp != null) {
								if (resp.Succed) {
									ClientService.Passport = (String) resp.Data
											.get("Passport");
									Toast.makeText(mContext,"登录成功" + resp.Msg, Toast.LENGTH_SHORT)
											.show();
								} else {
									Toast.makeText(
											mContext,"登录失败"
													+ String.valueOf(resp.Code)
													+ resp.Msg,
											Toast.LENGTH_SHORT).show();
								}
								// Set whether or not the login succeeded, and the callback gets
								// the parsed reply in both cases.
								ClientService.ServerDate = resp.TimeStamp;

								if (cb != null)
									cb.onSucced(resp);
							}
						}

						@Override
						public void onFailure(HttpException e,
								Response<String> response) {
							response.printInfo();
							if (cb != null)
								cb.onFailed(e);
							Toast.makeText(ClientService.getAppContext(), e.toString(), Toast.LENGTH_LONG)
									.show();
						}
					});
			liteHttp.executeAsync(sRequest);
		} else {
			if (cb != null) {
				StringApiResponse resp = new StringApiResponse();
				resp.Succed = false;
				cb.onSucced(resp);
			}

		}
	}
	
}
