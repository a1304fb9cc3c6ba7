/*
 * Login dialog that pre-fills user name and password from SharedPreferences, posts the credentials
 * as JSON through ClientService's HTTP client, and on success stores the passport and saves the
 * form settings. The constructor loads settings through initView, so autoLogin can use them
 * without the dialog being shown. Results go to an optional HttpCallback.
 */
package com.torrinia.tvchart11x5.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.torrinia.ltrs.appframework.vo.StringApiResponse;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ClientService;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.vo.ApiRequest;
import com.torrinia.tvchart11x5.vo.HttpCallback;

public class LoginDlg {
	private View mView;
	private EditText tv_uname;
	private EditText tv_Password;
	private CheckBox chk_savepwd;
	private CheckBox chk_autologin;
	private Button mbtnOK;
	private Button mbtnCancel;
	private AlertDialog mdlg;
	private AlertDialog.Builder mbuilder;
	private RotateLayout mRotate;
	private SharedPreferences sp;
	private HttpCallback mLoginCB;

	private boolean mSavePwd;
	private String mUserName;
	private String mPassword;
	private boolean mAutoLogin;
	Context mContext;

	/**
	 * ClientService is initialised with the application context before the view is built.
	 */
	public LoginDlg(Context context) {
		this.mContext = context;
		ClientService.init(context.getApplicationContext());
		initView();
	}

	/**
	 * A null callback is ignored, keeping any previously set one.
	 */
	public void setHttpCallBack(HttpCallback cb) {
		if (cb != null)
			mLoginCB = cb;
	}

	/**
	 * The password is only read when SavePwd is set; otherwise mPassword keeps its earlier value,
	 * null on first load.
	 */
	void loadSetting() {
		sp = mContext.getSharedPreferences("UserInfo",
				Context.MODE_PRIVATE);
		mSavePwd = sp.getBoolean("SavePwd", false);
		mUserName = sp.getString("UserName", null);
		if (mSavePwd) {
			mPassword = sp.getString("PassWord", null);
		}
		mAutoLogin = sp.getBoolean("AutoLogin", false);
	}

	/**
	 * Takes the checkbox states and user name from the dialog widgets; commit writes synchronously
	 * before returning.
	 */
	void saveSetting() {
		sp = mContext.getSharedPreferences("UserInfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		mAutoLogin = chk_autologin.isChecked();
		mSavePwd = chk_savepwd.isChecked();
		mUserName = tv_uname.getText().toString().trim();
		if (mSavePwd) {
			mPassword = tv_Password.getText().toString().trim();
		}
		editor.putBoolean("SavePwd", mSavePwd);
		editor.putString("UserName", mUserName);
		// An unticked box keeps no password: null removes the stored one.
		editor.putString("PassWord", mSavePwd ? mPassword : null);
		editor.putBoolean("AutoLogin", mAutoLogin);
		editor.commit();
	}

	/**
	 * Inflates a fresh view on each call, applies the stored rotation angle, then loads settings
	 * and pre-fills the fields.
	 */
	public void initView() {
		mView = LayoutInflater.from(mContext).inflate(R.layout.dlg_login, null);
		mRotate = (RotateLayout) mView.findViewById(R.id.rotate);
		mRotate.setAngle(DataManager.getInstance().getUserInfo().Angle);
		sp = mContext
				.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		tv_uname = (EditText) mView.findViewById(R.id.et_zh);
		tv_Password = (EditText) mView.findViewById(R.id.et_mima);
		chk_savepwd = (CheckBox) mView.findViewById(R.id.cb_mima);
		chk_autologin = (CheckBox) mView.findViewById(R.id.cb_auto);
		loadSetting();
		tv_uname.setText(mUserName);
		if (mSavePwd)
			tv_Password.setText(mPassword);
		mbtnOK = (Button) mView.findViewById(R.id.btn_ok);
		// Trims both fields and sends them as the new credentials.
		mbtnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mUserName = tv_uname.getText().toString().trim();
				mPassword = tv_Password.getText().toString().trim();
				executeRequest(mUserName, mPassword);
			}
		});
		mbtnCancel = (Button) mView.findViewById(R.id.btn_cancel);
		mbtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mdlg.dismiss();
			}
		});
	}

	void initDialog() {
		mbuilder = new AlertDialog.Builder(mContext);
		mbuilder.setView(mView);
	}

	/**
	 * With AutoLogin set, logs in straight away with the stored values (password null if it was
	 * not saved); otherwise opens the dialog.
	 */
	public void autoLogin() {
		if (mAutoLogin)
			executeRequest(mUserName, mPassword);
		else
			showLogin();
	}

	/**
	 * The first call rebuilds the view, creates the dialog and shows it with focus on Cancel;
	 * later calls only re-show a hidden dialog, focusing OK when a user name is present.
	 */
	public void showLogin() {
		if (mdlg == null) {
			initView();
			initDialog();
			mdlg = mbuilder.show();
			mbtnCancel.requestFocus();
		}
		if (!mdlg.isShowing()) {
			mdlg.show();
			// 用户名不为空时，登录按钮获得焦点
			if (tv_uname.getText().toString().length() > 0) {
				mbtnOK.requestFocus();
			} else {
				tv_uname.requestFocus();
			}
		}
	}

	/**
	 * Sends the request asynchronously as a JSON POST to LoginUrl. Any parsed response updates
	 * ServerDate and reaches onSucced, even a failed login; an unparsable body does nothing.
	 */
	void executeRequest(final String uname, String pwd) {
		ApiRequest req = ClientService.getLoginRequest(uname, pwd, true);
		StringRequest sRequest = (StringRequest) new StringRequest(
				ClientService.LoginUrl)
				.setMethod(HttpMethods.Post).setHttpBody(new JsonBody(req))
				.setHttpListener(new HttpListener<String>() {
					@Override
					public void onSuccess(String data, Response<String> response) {
						StringApiResponse resp = StringApiResponse.fromJson(data);
						if (resp != null) {
							if (resp.Succed) {
								// Passport and user name are stored before saveSetting so later
								// requests can use them.
								ClientService.Passport = (String) resp.Data
										.get("Passport");
								ClientService.UserName = uname;
								saveSetting();
								if (mdlg != null)
									mdlg.dismiss();
								Toast.makeText(mContext, "登录成功" + resp.Msg,
										Toast.LENGTH_SHORT).show();
							} else
								Toast.makeText(
										mContext,
										"登录失败"
												+ String.valueOf(resp.Code)
												+ resp.Msg, Toast.LENGTH_SHORT)
										.show();
							ClientService.ServerDate = resp.TimeStamp;
							if (mLoginCB != null)
								mLoginCB.onSucced(resp);
						}
					}

					@Override
					public void onFailure(HttpException e,
							Response<String> response) {
						// Prints the response details, notifies the callback, then shows the
						// exception text.
						response.printInfo();
						if (mLoginCB != null)
							mLoginCB.onFailed(e);
						Toast.makeText(mContext, e.toString(),
								Toast.LENGTH_LONG).show();
					}
				});
		ClientService.liteHttp.executeAsync(sRequest);
	}
}
