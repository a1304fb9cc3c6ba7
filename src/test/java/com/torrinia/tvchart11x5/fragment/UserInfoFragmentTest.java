/*
 * Opens the user info dialog from the menu. Although the server refuses the account as expired,
 * the dialog must show the user name, the begin and expiry dates, and the days remaining counted
 * against the current clock.
 */
package com.torrinia.tvchart11x5.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ChartScreenTest;
import com.torrinia.tvchart11x5.R;

import org.junit.Test;

import java.text.SimpleDateFormat;

public class UserInfoFragmentTest extends ChartScreenTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void infoButtonShowsTheDatesOfAnExpiredStation() throws Exception {
        launch(new Intent());
        pressMenu(R.id.btn_info);
        final View info = find("UserInfoFragment").getView();
        // The server refuses the account as expired (not Succed) and still sends its dates.
        AppTestSupport.waitFor(() -> !text(info, R.id.tv_remainingdays).equals("-"));
        assertEquals("37010001", text(info, R.id.tv_username));
        assertEquals("2024-01-01", text(info, R.id.tv_begintime));
        assertEquals("2025-01-01", text(info, R.id.tv_experttime));
        long expiry = new SimpleDateFormat("yyyy-MM-dd").parse("2025-01-01").getTime();
        // Whole days from now to the expiry, truncated toward zero and negative once the date has
        // passed; the delta of 1 allows a day boundary between the screen's reading of the clock
        // and this one.
        long days = (expiry - System.currentTimeMillis()) / 86400000L;
        assertEquals(days, Long.parseLong(text(info, R.id.tv_remainingdays)), 1);
    }
}
