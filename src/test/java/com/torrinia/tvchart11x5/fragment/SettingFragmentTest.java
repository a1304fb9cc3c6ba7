/*
 * Checks the Setting dialog opened from the chart screen's menu. The displayed issue count cannot
 * go above 60, and on dismiss it is saved and the chart fragment is rebuilt with the current
 * theme's background. Picking another colour scheme instead saves the skin, finishes the screen
 * and restarts TVChartActivity as a cleared task in the new theme. openSettings launches the
 * screen and presses the setting menu button, and saved reads the user info JSON back from shared
 * preferences.
 */
package com.torrinia.tvchart11x5.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.torrinia.ltrs.appframework.app.AppConfig;
import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ChartScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.activity.TVChartActivity;
import com.torrinia.tvchart11x5.app.AppConst;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.theme.GreenChartTheme;
import com.torrinia.tvchart11x5.theme.ThemeManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class SettingFragmentTest extends ChartScreenTest {

    private DialogFragment openSettings() {
        launch(new Intent());
        pressMenu(R.id.btn_setting);
        return (DialogFragment) find("Setting");
    }

    private String saved() {
        return activity.getSharedPreferences(AppConfig.PREFERENCES_NAME, 0).getString(AppConst.S_UserInfo, "");
    }

    @Test
    public void issueCountStopsAtSixtyAndIsSavedWithRebuiltChartOnDismiss() {
        // Starts at the ceiling, so add must leave 60; dec then takes it to 59.
        DataManager.getCurrentUser().DisplayIssueNums = 60;
        DataManager.getCurrentUser().Skin = "brown";
        // The theme is chosen before launch so the screen starts brown and the rebuilt chart keeps
        // brown's background.
        ThemeManager.selectTheme("brown");
        DialogFragment setting = openSettings();
        View view = setting.getView();
        view.findViewById(R.id.btn_add).performClick();
        assertEquals("60", ((TextView) view.findViewById(R.id.tv_dispnums)).getText().toString());
        view.findViewById(R.id.btn_dec).performClick();
        // The chart fragment is kept before dismiss so the test can show afterwards that a new one
        // replaced it.
        Fragment chart = activity.getSupportFragmentManager().findFragmentById(R.id.fl_chart);
        setting.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saved(), saved().contains("\"DisplayIssueNums\":59"));
        // Changing only the count rebuilds the chart without finishing the screen, unlike the skin
        // change in the next test.
        assertFalse(activity.isFinishing());
        assertNotSame(chart, activity.getSupportFragmentManager().findFragmentById(R.id.fl_chart));
        assertEquals(activity.getResources().getColor(R.color.brown_activity_chart_bg),
                ((ColorDrawable) activity.findViewById(R.id.rl_content2).getBackground()).getColor());
    }

    @Test
    public void colourSchemeIsSavedAndRestartsTheApp() {
        DialogFragment setting = openSettings();
        // btn_skin2 selects green, as the saved Skin value and the theme class checked below show.
        setting.getView().findViewById(R.id.btn_skin2).performClick();
        setting.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saved(), saved().contains("\"Skin\":\"green\""));
        assertTrue(activity.isFinishing());
        // The restart is started from the application within two seconds of looper time, so that
        // much time is run before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TVChartActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be among the flags so the restarted screen replaces the
        // old task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ThemeManager.getCurrentTheme() instanceof GreenChartTheme);
        // The restarted screen starts with the new theme's background.
        TVChartActivity restarted = AppTestSupport.show(TVChartActivity.class, restart);
        assertEquals(activity.getResources().getColor(R.color.green_activity_chart_bg),
                ((ColorDrawable) restarted.findViewById(R.id.rl_content2).getBackground()).getColor());
        // ThemeManager's selection is static, so default is restored for later tests.
        ThemeManager.selectTheme("default");
    }
}
