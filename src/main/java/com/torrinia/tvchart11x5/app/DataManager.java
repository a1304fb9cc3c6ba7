package com.torrinia.tvchart11x5.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.torrinia.lotterychart.vo.IssueVO;
import com.torrinia.ltrs.appframework.app.AppConfig;
import com.torrinia.ltrs.appframework.callback.ApiCallback;
import com.torrinia.ltrs.appframework.vo.BaseApiResponse;
import com.torrinia.ltrs.appframework.vo.ObjectApiResponse;
import com.torrinia.ltrs.appframework.vo.StringApiRequest;
import com.torrinia.ltrs.appframework.vo.StringApiResponse;
import com.torrinia.tvchart11x5.util.CommonUtils;
import com.torrinia.tvchart11x5.util.RequestFactory;
import com.torrinia.tvchart11x5.vo.GPCHF;
import com.torrinia.tvchart11x5.vo.IssueItem;
import com.torrinia.tvchart11x5.vo.SVRMessage;
import com.torrinia.tvchart11x5.vo.UserInfo;
import com.torrinia.tvchart11x5.vo.data.DataList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The station's user info, kept in preferences, and the data fetched from the server: the day's
 * issues, the messages and the GPC chart link. Callbacks arrive on the main thread.
 */
public class DataManager {
    public static final String APP_ID = "gs_tvchart_11x5";
    public static final int LOTTERY_ID = 20100;
    private static final Type DATA_LIST_RESPONSE = TypeToken.getParameterized(ObjectApiResponse.class, DataList.class).getType();
    private static DataManager instance;

    /**
     * Receives fetched issue lists when fetchLotteryData is given no callback.
     */
    public ApiCallback refreshListener;
    /**
     * The next issue still to be drawn, or null.
     */
    public IssueVO currentIssue;
    /**
     * All issues of the day, drawn or not, in the server's order.
     */
    public ArrayList<IssueVO> pendingIssues = new ArrayList<>();
    /**
     * The drawn issues that the chart shows; refreshed in place, so readers may keep the list.
     */
    public final List<IssueVO> allIssues = new ArrayList<>();
    public List<SVRMessage> messages;
    public GPCHF gpcData;

    private SharedPreferences preferences;
    private UserInfo userInfo = new UserInfo();

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public static UserInfo getCurrentUser() {
        return getInstance().getUserInfo();
    }

    public static boolean isLoggedIn() {
        UserInfo user = getCurrentUser();
        return user.Passport != null && user.UserName != null;
    }

    /**
     * True when the list holds winning numbers for the current issue, or does not hold that issue.
     */
    public static boolean hasWinningNumbers(ArrayList<IssueItem> issues) {
        IssueVO current = getInstance().currentIssue;
        for (IssueItem item : issues) {
            if (item.IssueKey.equals(current.IssueKey)) {
                return item.WinningNumbers != null && !item.WinningNumbers.isEmpty();
            }
        }
        return true;
    }

    /**
     * Loads the saved user info. A passport lasts one run, so each start logs in again.
     */
    public void load(Context context) {
        preferences = context.getSharedPreferences(AppConfig.PREFERENCES_NAME, Context.MODE_PRIVATE);
        String json = preferences.getString(AppConst.S_UserInfo, null);
        if (json != null) {
            userInfo = (UserInfo) UserInfo.fromJson(json, UserInfo.class);
            userInfo.Passport = null;
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void saveUserInfo() {
        preferences.edit().putString(AppConst.S_UserInfo, userInfo.ToJson()).apply();
    }

    /**
     * A right answer stores the passport and the server's date, then fetches the issues, whose
     * answer goes to refreshListener.
     */
    public void login(String userName, String password, final ApiCallback callback) {
        StringApiRequest request = StringApiRequest.newRequest(0, userName, AppHelper.appVersion, APP_ID, userInfo.Passport);
        request.addData("Password", CommonUtils.md5(password));
        request.addData("TerminalID", AppHelper.terminalId);
        post(ApiUrls.loginUrl, request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                StringApiResponse resp = StringApiResponse.fromJson(s);
                AppHelper.date = resp.TimeStamp;
                if (resp.Succed) {
                    userInfo.Passport = (String) resp.Data.get("Passport");
                    saveUserInfo();
                }
                callback.onResponse(resp);
                if (resp.Succed) {
                    fetchLotteryData(null);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callback.onFailure(e);
            }
        });
    }

    public void loginWithSaved(ApiCallback callback) {
        login(userInfo.UserName, userInfo.Password, callback);
    }

    /**
     * Posts the issue-list request for the server's date; the answer goes to the given callback,
     * or to refreshListener when none is given. A refused answer counts as a failure.
     */
    public void fetchLotteryData(final ApiCallback callback) {
        post(ApiUrls.issueListUrl, RequestFactory.createTodayChartRequest(true), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ObjectApiResponse resp = (ObjectApiResponse) BaseApiResponse.fromJson(s, DATA_LIST_RESPONSE);
                ApiCallback target = callback != null ? callback : refreshListener;
                if (target == null) {
                    return;
                }
                if (resp.Succed && resp.Data != null) {
                    target.onResponse(resp);
                } else {
                    target.onFailure(new Exception(resp.Msg));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ApiCallback target = callback != null ? callback : refreshListener;
                if (target != null) {
                    target.onFailure(e);
                }
            }
        });
    }

    /**
     * With clear, the target is rebuilt from the list; otherwise only the winning numbers of
     * issues already held are updated.
     */
    public void mergeIssues(ArrayList<IssueItem> issues, ArrayList<IssueVO> target, boolean clear) {
        if (clear) {
            target.clear();
            for (IssueItem item : issues) {
                IssueVO issue = new IssueVO(LOTTERY_ID, item.IssueKey, item.WinningNumbers);
                issue.OfficialStopTime = item.OfficialStopTime;
                issue.AwardTime = item.AwardTime;
                target.add(issue);
            }
        } else {
            for (IssueItem item : issues) {
                for (IssueVO issue : target) {
                    if (issue.IssueKey.equals(item.IssueKey)) {
                        issue.WinningNumbers = item.WinningNumbers;
                        break;
                    }
                }
            }
        }
    }

    /**
     * allIssues becomes the drawn issues; currentIssue the first undrawn one whose sale has not
     * stopped yet.
     */
    public void refreshIssueList() {
        Date now = new Date();
        allIssues.clear();
        currentIssue = null;
        for (IssueVO issue : pendingIssues) {
            if (issue.WinningNumbers != null && !issue.WinningNumbers.isEmpty()) {
                allIssues.add(issue);
            } else if (currentIssue == null && issue.OfficialStopTime != null && issue.OfficialStopTime.after(now)) {
                currentIssue = issue;
            }
        }
    }

    public void fetchMessages(final ApiCallback callback) {
        StringApiRequest request = StringApiRequest.newRequest(0, userInfo.UserName, AppHelper.appVersion, APP_ID, userInfo.Passport);
        request.addData("TerminalID", AppHelper.terminalId);
        post(ApiUrls.messageUrl, request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ObjectApiResponse resp = (ObjectApiResponse) BaseApiResponse.fromJson(s, DATA_LIST_RESPONSE);
                if (resp.Succed && resp.Data != null) {
                    messages = ((DataList) resp.Data).MsgList;
                }
                if (callback != null) {
                    callback.onResponse(resp);
                }
            }
        });
    }

    public void fetchGpc(final ApiCallback callback) {
        OkGo.get(ApiUrls.gpcUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                gpcData = (GPCHF) GPCHF.fromJson(s, GPCHF.class);
            }
        });
    }

    private void post(String url, StringApiRequest request, StringCallback callback) {
        OkGo.post(url).tag(this).upJson(request.ToJson()).execute(callback);
    }
}
