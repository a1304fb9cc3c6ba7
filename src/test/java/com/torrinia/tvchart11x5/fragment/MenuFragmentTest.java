/*
 * Drives the chart screen's Menu fragment. Menu buttons turn the screen and pick the chart. The
 * setting button opens the login, setting and user info dialogs and refreshes the issues. A chart
 * row's menu leaves for the GPC chart screen and finishes the current one. The user info JSON
 * saved in shared preferences is read back to check that the angle and chart index persist.
 */
package com.torrinia.tvchart11x5.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torrinia.ltrs.appframework.app.AppConfig;
import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ChartScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.activity.GPCChartActivity;
import com.torrinia.tvchart11x5.app.AppConst;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.widget.RotateLayout;

import org.junit.Test;

public class MenuFragmentTest extends ChartScreenTest {

    @Test
    public void menuKeyTurnsScreenAndSwitchesChart() {
        launch(new Intent());
        // Worked: the saved 450 means vertical gives 90 and each swap adds 180, so the angle goes
        // 90, 270, 450; the layout turns to 450 mod 360, which is 90, while 450 itself is saved.
        pressMenu(R.id.btn_vert);
        pressMenu(R.id.btn_swap);
        // A second flip passes 360 (450): the screen turns as for 90.
        pressMenu(R.id.btn_swap);
        assertEquals(90, ((RotateLayout) activity.findViewById(R.id.rotate)).getAngle());
        pressMenu(R.id.btn_chart3);
        // Choosing a chart closes the Menu and replaces the chart fragment; the third button gives
        // ChartID 2.
        assertNull(find("Menu"));
        assertEquals(2, activity.getSupportFragmentManager().findFragmentById(R.id.fl_chart).getArguments().getInt("ChartID"));
        String saved = activity.getSharedPreferences(AppConfig.PREFERENCES_NAME, 0).getString(AppConst.S_UserInfo, "");
        assertTrue(saved, saved.contains("\"Angle\":450") && saved.contains("\"ChartIndex\":2"));
    }

    @Test
    public void settingButtonOpensDialogsAndRefreshes() throws Exception {
        launch(new Intent());
        activity.findViewById(R.id.btn_setting).performClick();
        // Clicked in this order on the Menu fragment; refresh comes last, and its fetch is awaited
        // below through the non-empty issue list.
        for (int button : new int[]{R.id.btn_showlogin, R.id.btn_setting, R.id.btn_info, R.id.btn_refresh}) {
            find("Menu").getView().findViewById(button).performClick();
        }
        assertTrue(find("Login") instanceof LoginFragment);
        assertTrue(find("Setting") instanceof SettingFragment);
        assertTrue(find("UserInfoFragment") instanceof UserInfoFragment);
        AppTestSupport.waitFor(() -> !DataManager.getInstance().allIssues.isEmpty());
        // Closed before its screen ends: its dismissal reaches the screen.
        ((SettingFragment) find("Setting")).dismiss();
        // Runs the work posted by the dismissal so it reaches the screen before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chartRowOpensMenuWhoseGpcButtonLeavesForGpcChart() throws Exception {
        // Launched with the req extra set to true; the rows are awaited because they fill in after
        // start.
        launch(new Intent().putExtra("req", true));
        final RecyclerView rows = (RecyclerView) ((ViewGroup) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_chart).getView()).getChildAt(0);
        AppTestSupport.waitFor(() -> rows.getChildCount() > 1);
        rows.getChildAt(1).findViewById(R.id.ll_item).performClick();
        find("Menu").getView().findViewById(R.id.btn_gpcchart1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GPCChartActivity.class.getName(), started.getComponent().getClassName());
        // Leaving for the GPC chart also finishes this screen.
        assertTrue(activity.isFinishing());
    }
}
