/*
 * Login screen. onCreate sets up ClientService, fills the form (from the userInfo preferences when
 * 记住密码 was saved as ticked) and wires the controls; the checkboxes write their flags to those
 * preferences at once. Pressing login copies the fields into userNameValue and passwordValue, and
 * executeRequest posts them as JSON to ClientService.LoginUrl without blocking. A successful reply
 * sets ClientService.Passport and UserName, saves the credentials and closes the screen.
 */
package com.torrinia.tvchart11x5.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ClientService;
import com.torrinia.tvchart11x5.vo.ApiRequest;
import com.torrinia.tvchart11x5.vo.ApiResponse;

public class LoginActivity extends AppCompatActivity{
    private Button btn_login;
    private Button btn_cancel;
    private CheckBox rem_pw;
    private CheckBox auto_login;
    private EditText userName;
    private EditText password;
    private SharedPreferences sp;
    private String userNameValue,passwordValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClientService.init(getApplicationContext());
        setContentView(R.layout.activity_login);

        // Mode 0 is MODE_PRIVATE; the same preferences object is read here and written by the
        // listeners and the login callback.
        sp = getSharedPreferences("userInfo", 0);
        userName = (EditText) findViewById(R.id.et_zh);
        password = (EditText) findViewById(R.id.et_mima);
        rem_pw = (CheckBox) findViewById(R.id.cb_mima);
        auto_login = (CheckBox) findViewById(R.id.cb_auto);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);

        // Defaults shown when no remembered login exists; the block below replaces them.
        userName.setText("demo_user");
        password.setText("YOUR_PASSWORD");

        // USER_NAME is saved after every successful login but read back only while ISCHECK is
        // true; a missing key gives an empty field.
        if (sp.getBoolean("ISCHECK", false)) {
            rem_pw.setChecked(true);
            userName.setText(sp.getString("USER_NAME", ""));
            password.setText(sp.getString("PASSWORD", ""));

            // In this activity the auto-login flag only restores its checkbox.
            if (sp.getBoolean("AUTO_ISCHECK", false)) {
                auto_login.setChecked(true);
            }
        }
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are copied at click time so the async callback saves and reports the text
                // that was actually sent, even if the fields change meanwhile.
                userNameValue = userName.getText().toString();
                passwordValue = password.getText().toString();
                executeRequest();
            }
        });
        rem_pw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(rem_pw.isChecked()) {
                    // commit writes synchronously, so the flag is stored before the user can press
                    // login.
                    sp.edit().putBoolean("ISCHECK", true).commit();
                } else {
                    sp.edit().putBoolean("ISCHECK", false).commit();
                }

            }
        });
        auto_login.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(auto_login.isChecked()){
                    sp.edit().putBoolean("AUTO_ISCHECK", true).commit();

                }else {
                    sp.edit().putBoolean("AUTO_ISCHECK", false).commit();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });
    }
    /**
     * Reads userNameValue and passwordValue, so it must run after the login click has set them.
     */
    void executeRequest(){
        ApiRequest req = ClientService.getLoginRequest(userNameValue, passwordValue, true);

        StringRequest sRequest = new StringRequest(ClientService.LoginUrl)
                .setMethod(HttpMethods.Post)
                .setHttpBody(new JsonBody(req))
                .setHttpListener(new HttpListener<String>() {
                    @Override
                    public void onFailure(HttpException e, Response<String> response) {
                        // Failure only logs the response and shows the exception text; the screen
                        // stays open for another try.
                        response.printInfo();
                        Toast.makeText(LoginActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(String data, Response<String> response) {
                        ApiResponse resp = ApiResponse.fromJson(data);
                        // When fromJson gives null, no message is shown and nothing is stored.
                        if(resp != null){
                            if(resp.Succed) {
                                ClientService.Passport = (String) resp.Data.get("Passport");
                                ClientService.UserName = userNameValue;
                                // An unticked 记住密码 keeps no password: null removes the stored one.
                                sp.edit().putString("USER_NAME", userNameValue).putString("PASSWORD", rem_pw.isChecked() ? passwordValue : null).commit();
                                Toast.makeText(LoginActivity.this, "登录成功" + resp.Msg, Toast.LENGTH_LONG).show();
                                finish();
                            }
                            else
                                Toast.makeText(LoginActivity.this,"登录失败"+String.valueOf(resp.Code)+resp.Msg, Toast.LENGTH_LONG).show();
                            // Server time is recorded for both successful and refused logins.
                            ClientService.ServerDate = resp.TimeStamp;
                        }
                        super.onSuccess(data, response);
                    }
                });
        ClientService.liteHttp.executeAsync(sRequest);
    }
}
