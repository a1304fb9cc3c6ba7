/*
 * Tests LoginDlg on a plain Robolectric Activity. One test fills in the account and password,
 * clicks OK, and waits for the HttpCallback to receive the server's answer. The other checks that
 * saveSetting with the save-password box unticked removes a password that an earlier ticked save
 * stored in the UserInfo preferences.
 */
package com.torrinia.tvchart11x5.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.AppHelper;
import com.torrinia.tvchart11x5.vo.HttpCallback;
import com.torrinia.ltrs.appframework.vo.BaseApiResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginDlgTest extends ScreenTest {

    @Test
    public void loginHandsServersRefusalToCallback() throws Exception {
        Activity activity = AppTestSupport.show(Activity.class, null);
        // A one-element array lets the anonymous callback hand its result to the test method,
        // since the callback can only capture final locals.
        final BaseApiResponse[] answer = new BaseApiResponse[1];
        LoginDlg login = new LoginDlg(activity);
        login.setHttpCallBack(new HttpCallback() {
            @Override
            public void onSucced(BaseApiResponse resp) {
                answer[0] = resp;
            }

            @Override
            public void onFailed(Exception ex) {
            }
        });
        login.showLogin();
        // The dialog that showLogin opened is found through Robolectric's record of the latest
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_zh)).setText("37010001");
        ((EditText) dialog.findViewById(R.id.et_mima)).setText("tv11x5");
        dialog.findViewById(R.id.btn_ok).performClick();
        // The refusal is expected to reach onSucced, with its Code equal to AppHelper.expertCode.
        // onFailed sets nothing, so a failed request never ends this wait with an answer.
        AppTestSupport.waitFor(() -> answer[0] != null);
        assertEquals(AppHelper.expertCode, answer[0].Code);
    }

    @Test
    public void untickedBoxDropsTheSavedPassword() {
        Activity activity = AppTestSupport.show(Activity.class, null);
        LoginDlg login = new LoginDlg(activity);
        login.showLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_zh)).setText("37010001");
        ((EditText) dialog.findViewById(R.id.et_mima)).setText("tv11x5");
        CheckBox savePwd = dialog.findViewById(R.id.cb_mima);
        savePwd.setChecked(true);
        // The ticked save comes first, so the unticked save below has a stored password to remove.
        login.saveSetting();
        savePwd.setChecked(false);
        login.saveSetting();
        // The null default makes a missing key read as null. A password still stored, even an
        // empty one, fails the test.
        assertNull(activity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("PassWord", null));
    }
}
