/*
 * Logs in on LoginActivity with a password the server refuses, and checks the toast that reports
 * the refusal.
 */
package com.torrinia.tvchart11x5.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.AppHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ScreenTest {

    @Test
    public void loginShowsServersRefusal() throws Exception {
        LoginActivity activity = AppTestSupport.show(LoginActivity.class, null);
        ((EditText) activity.findViewById(R.id.et_zh)).setText("37010001");
        ((EditText) activity.findViewById(R.id.et_mima)).setText("tv11x5");
        activity.findViewById(R.id.btn_login).performClick();
        // The answer arrives off the main thread, so the test polls until a toast exists.
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Only the first eight characters of the toast are compared, so any text after them does
        // not matter.
        assertEquals("登录失败" + AppHelper.expertCode, ShadowToast.getTextOfLatestToast().substring(0, 8));
    }
}
