package com.torrinia.tvchart11x5;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.torrinia.tvchart11x5.activity.TVChartActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Base of tests behind login: the stub server, the chart screen of a station with a passport, its menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public abstract class ChartScreenTest {

    protected TVChartActivity activity;

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /** Ends the screens the test started, then logs out. */
    @After
    public void logout() throws Exception {
        AppTestSupport.closeScreens();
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
