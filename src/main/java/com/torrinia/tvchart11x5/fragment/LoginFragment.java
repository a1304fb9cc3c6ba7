/*
 * Login dialog. It prefills the saved user name and password from UserInfo, checks that a password
 * was typed, writes the trimmed fields back into that UserInfo, and sends them through
 * DataManager.login. On a response it either closes the dialog or shows the server message,
 * re-enables the login button, and forwards the response to the callback given to showDialog.
 * Cancel ends the activity and the process.
 */
package com.torrinia.tvchart11x5.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torrinia.ltrs.appframework.callback.ApiCallback;
import com.torrinia.ltrs.appframework.vo.BaseApiResponse;
import com.torrinia.ltrs.appframework.vo.StringApiResponse;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.vo.UserInfo;

public class LoginFragment extends BaseRotateFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_login;
    }

    private static LoginFragment instance;

    private EditText usernameField;
    private EditText passwordField;
    private CheckBox rememberBox;
    private CheckBox autoLoginBox;
    private TextView messageView;
    private Button loginButton;
    private Button cancelButton;

    /**
     * Stays null unless a non-null callback is passed, because setCallback ignores null.
     */
    private ApiCallback callback;

    /**
     * Never changed in this class, so the saved password is always prefilled.
     */
    private boolean rememberPassword = true;

    public static void showDialog(FragmentManager fragmentManager, ApiCallback callback) {
        instance = new LoginFragment();
        instance.setCallback(callback);
        instance.show(fragmentManager, "Login");
    }

    public void setCallback(ApiCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        usernameField = (EditText) rootView.findViewById(R.id.et_zh);
        passwordField = (EditText) rootView.findViewById(R.id.et_mima);
        rememberBox = (CheckBox) rootView.findViewById(R.id.cb_mima);
        autoLoginBox = (CheckBox) rootView.findViewById(R.id.cb_auto);
        messageView = (TextView) rootView.findViewById(R.id.tv_msg);

        // Captured by the click handler below, which overwrites UserName and Password on this
        // object before the reply arrives, whether or not login then succeeds.
        final UserInfo userInfo = DataManager.getInstance().getUserInfo();

        usernameField.setText(userInfo.UserName);

        if (rememberPassword) {
            passwordField.setText(userInfo.Password);
        }

        loginButton = (Button) rootView.findViewById(R.id.btn_ok);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the password is checked, and the user name may be empty. A blank password
                // shows the prompt message and returns without disabling the button.
                if (passwordField.getText().toString().trim().equals("")){
                    messageView.setText("请输入密码!");
                    messageView.setVisibility(View.VISIBLE);
                    return;
                }
                // Disabled to block repeat submissions until one of login's callbacks re-enables
                // it.
                loginButton.setClickable(false);

                userInfo.UserName = usernameField.getText().toString().trim();
                userInfo.Password = passwordField.getText().toString().trim();
                login(userInfo.UserName, userInfo.Password);
            }
        });

        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity and then calling System.exit ends the whole process, not
                // just this dialog.
                getActivity().finish();
                System.exit(0);

            }
        });

        // The dialog is centered with zero x and y offsets, so it sits in the middle of the
        // screen.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);

        return rootView;
    }

    void login(final String username, String password) {
        DataManager.getInstance().login(username, password, new ApiCallback() {
            @Override
            public void onResponse(BaseApiResponse baseResponse) {
                // Casts to StringApiResponse, so a reply of another type would throw
                // ClassCastException here.
                StringApiResponse response = (StringApiResponse) baseResponse;
                if (response.Succed) {
                    // On success the dialog dismisses itself unless it is hidden. On failure it
                    // stays open and shows response.Msg.
                    if (!isHidden())
                        dismiss();
                } else {
                    messageView.setText(response.Msg);
                }
                // Re-enabled in both outcomes so the user can retry, and the outside callback
                // receives successful and failed responses alike.
                loginButton.setClickable(true);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }

            @Override
            public void onFailure(Exception exception) {
                // On failure the exception text is shown when there is one. The outside callback
                // is not invoked on this path.
                if (exception != null) {
                    messageView.setText(exception.toString());
                }
                loginButton.setClickable(true);
            }
        });
    }
}
