package com.torrinia.tvchart11x5;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.torrinia.tvchart11x5.activity.TVChartActivity;

import org.junit.After;

/** Base of tests behind login: the chart screen of a station with a passport, its menu. */
public abstract class ChartScreenTest extends ScreenTest {

    protected TVChartActivity activity;

    @After
    public void logout() {
        AppTestSupport.logout();
    }

    protected void launch(Intent extras) {
        activity = AppTestSupport.launchWithPassport(extras);
    }

    /** The fragment with this tag once the main looper has run. */
    protected Fragment find(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens the menu with the MENU key and presses one of its buttons. */
    protected void pressMenu(int buttonId) {
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        find("Menu").getView().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
