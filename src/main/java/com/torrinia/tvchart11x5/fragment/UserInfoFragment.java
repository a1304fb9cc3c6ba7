/*
 * A dialog that shows the logged-in user's name, start date, expiry date and days left.
 * onCreateView binds the four text views and then sends a POST request through OkGo. When the
 * reply arrives, the callback writes the response timestamp into serverTime. It copies BeginTime
 * and ExpertTime into the user info held by DataManager when the reply succeeded or its Code
 * equals AppHelper.expertCode. Finally it calls refreshUserInfo, which fills the views. The days
 * left are counted against serverTime, so they follow the server clock once a reply has been
 * parsed.
 */
package com.torrinia.tvchart11x5.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.torrinia.ltrs.appframework.vo.StringApiRequest;
import com.torrinia.ltrs.appframework.vo.StringApiResponse;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ApiUrls;
import com.torrinia.tvchart11x5.app.AppHelper;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.util.CommonUtils;

import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/*
 * 用户信息对话框：显示用户名、开始时间、到期时间和剩余天数
 */
public class UserInfoFragment extends BaseRotateFragment {

    /**
     * Holds the dialog built by the latest show call; each call replaces it.
     */
    private static UserInfoFragment instance;

    private TextView usernameView,beginTimeView,expertTimeView,remainingDaysView;
    /**
     * Starts as the device time when the fragment is constructed; parseResponse overwrites it in
     * place with the reply's TimeStamp.
     */
    private Date serverTime=new Date(System.currentTimeMillis());

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_userinfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getLayoutId, so the views can only be looked
        // up after this call.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        usernameView = (TextView) rootView.findViewById(R.id.tv_username);
        beginTimeView = (TextView) rootView.findViewById(R.id.tv_begintime);
        expertTimeView = (TextView) rootView.findViewById(R.id.tv_experttime);
        remainingDaysView = (TextView) rootView.findViewById(R.id.tv_remainingdays);
        // The views are bound before the request is sent, because the reply's refresh writes into
        // them.
        requestUserInfo();
        // 无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    void refreshUserInfo(){
        // When no user is logged in, the views keep the text from the layout.
        if(DataManager.isLoggedIn()){
            usernameView.setText(DataManager.getInstance().getUserInfo().UserName);
            beginTimeView.setText(CommonUtils.formatDate(DataManager.getInstance().getUserInfo().BeginTime));
            expertTimeView.setText(CommonUtils.formatDate(DataManager.getInstance().getUserInfo().ExpertTime));

            long diff = DataManager.getInstance().getUserInfo().ExpertTime.getTime() - this.serverTime.getTime();
            // Integer division truncates toward zero. For example, 36 hours (129600000 ms) gives 1
            // day, and an expiry 36 hours in the past gives -1.
            long diffDays = diff / 1000 / (60 * 60 * 24);
            remainingDaysView.setText(String.valueOf(diffDays));
        }
    }

    /**
     * 向服务器请求用户的开始和到期时间，并以服务器时间刷新显示
     */
    void requestUserInfo() {
        // The user info is read without a check, so it must exist before the dialog opens.
        StringApiRequest request=StringApiRequest.newRequest(0, DataManager.getInstance().getUserInfo().UserName, AppHelper.appVersion, "gs_tvchart_11x5", DataManager.getInstance().getUserInfo().Passport);
        request.addData("TerminalID", AppHelper.terminalId);
        // The request is tagged with this fragment and sends the request object as a JSON body.
        PostRequest postRequest = OkGo.post(ApiUrls.stationInfoUrl).tag(this).upJson(request.ToJson());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                parseResponse(s,call,response);
            }

            public void parseResponse(String s, Call call, Response response) {
                 StringApiResponse rsp= StringApiResponse.fromJson(s);
                 // The server time is stored before Succed is checked, so a failed reply still
                 // updates the baseline for the day count.
                 serverTime.setTime( rsp.TimeStamp.getTime());
                 if ( rsp.Succed )
                 {
                    DataManager.getInstance().getUserInfo().BeginTime=CommonUtils.parseDateTime((String)rsp.Data.get("BeginTime"));
                    DataManager.getInstance().getUserInfo().ExpertTime=CommonUtils.parseDateTime((String)rsp.Data.get("ExpertTime"));
                 }
                 // This is a separate check, not an else branch: a reply with this Code also has
                 // its dates copied, even when Succed is false.
                 if (rsp.Code==AppHelper.expertCode )
                 {
                    DataManager.getInstance().getUserInfo().BeginTime=CommonUtils.parseDateTime((String)rsp.Data.get("BeginTime"));
                    DataManager.getInstance().getUserInfo().ExpertTime=CommonUtils.parseDateTime((String)rsp.Data.get("ExpertTime"));
                 }

                 // Runs for every parsed reply, showing whatever dates are stored at that point.
                 refreshUserInfo();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors go only to the base callback; the views keep their previous text.
                super.onError(call, response, e);
            }

        });
    }

    /**
     * Each call creates a new dialog shown under the tag "UserInfoFragment".
     */
    public static void show(FragmentManager fragmentManager) {
        instance = new UserInfoFragment();
        instance.show(fragmentManager, "UserInfoFragment");
    }
}
