package com.torrinia.tvchart11x5.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.activity.TVChartActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class UserInfoFragmentTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @After
    public void logout() {
        AppTestSupport.logout();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void infoButtonShowsTheDatesOfAnExpiredStation() throws Exception {
        TVChartActivity activity = AppTestSupport.launchWithPassport(new Intent());
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("Menu").getView().findViewById(R.id.btn_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final View info = activity.getSupportFragmentManager().findFragmentByTag("UserInfoFragment").getView();
        // The server refuses the account as expired (not Succed) and still sends its dates.
        AppTestSupport.waitFor(() -> !text(info, R.id.tv_remainingdays).equals("-"));
        assertEquals("37010001", text(info, R.id.tv_username));
        assertEquals("2024-01-01", text(info, R.id.tv_begintime));
        assertEquals("2025-01-01", text(info, R.id.tv_experttime));
        long expiry = new SimpleDateFormat("yyyy-MM-dd").parse("2025-01-01").getTime();
        long days = (expiry - System.currentTimeMillis()) / 86400000L;
        assertEquals(days, Long.parseLong(text(info, R.id.tv_remainingdays)), 1);
    }
}
