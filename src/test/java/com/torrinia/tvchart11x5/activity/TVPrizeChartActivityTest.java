/*
 * Drives the prize chart screen under Robolectric against a test server that is started once for
 * the class. The tests check the pager of charts, the row and menu-key dialogs, the rotation saved
 * into preferences, the lottery chosen from extras and how issue checks are scheduled. Each test
 * calls launch, which sets a user name and passport on the shared current user, shows the screen
 * and runs the main looper, so the screen starts logged in. The After method stops the ticker,
 * closes screens, logs out and empties the DataManager singleton's current issue and issue list,
 * because every test in the JVM shares that singleton.
 */
package com.torrinia.tvchart11x5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torrinia.lotterycommon.LotteryManager;
import com.torrinia.ltrs.appframework.app.AppConfig;
import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.AppConst;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.utils.ActivityUtils;
import com.torrinia.tvchart11x5.widget.RotateLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Fixes a landscape 960 by 540 dp screen so every test inflates the same layout resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class TVPrizeChartActivityTest {

    /**
     * Set only by launch, and the After method calls cancelTicker on it, so every test must launch
     * before it ends or cleanup fails on null.
     */
    private TVPrizeChartActivity activity;

    @BeforeClass
    public static void server() {
        // Started before any test in the class rather than before each one; the waits below depend
        // on answers fetched from it.
        AppTestSupport.startServer();
    }

    @After
    public void logout() throws Exception {
        // The countdown timer would go on fetching into DataManager during later tests.
        activity.cancelTicker();
        AppTestSupport.closeScreens();
        AppTestSupport.logout();
        // Reset by hand because DataManager is a singleton: without this, the next test's wait for
        // 60 issues could pass at once on stale data.
        DataManager.getInstance().currentIssue = null;
        DataManager.getInstance().allIssues.clear();
    }

    private void launch() {
        launch(null);
    }

    private void launch(Intent intent) {
        // A non-empty user name and passport make the screen start as logged in; launch() passes
        // no intent, so no extras are given.
        DataManager.getCurrentUser().UserName = "37010001";
        DataManager.getCurrentUser().Passport = "test-passport";
        activity = AppTestSupport.show(TVPrizeChartActivity.class, intent);
        // Runs the work posted to the main looper so views and fragments exist before the test
        // looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chartButtonLoadsIssuesAndDrawShowsThemOnThePage() throws Exception {
        launch();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Four chart pages; the title of page 1 is checked, and the first chart button starts
        // white.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("前三直选", pager.getAdapter().getPageTitle(1));
        assertEquals(Color.WHITE, ((Button) activity.findViewById(R.id.btn_chart1)).getCurrentTextColor());
        // Logged in, the screen loads the missing-value table at start.
        AppTestSupport.waitFor(() -> !"-".equals(((TextView) activity.findViewById(R.id.tv_yl11)).getText().toString()));
        activity.findViewById(R.id.btn_chart2).performClick();
        // Waits until at least 60 issues have been fetched into the shared list after the second
        // chart button is pressed.
        AppTestSupport.waitFor(() -> DataManager.getInstance().allIssues.size() >= 60);
        assertEquals(1, pager.getCurrentItem());
        // Handler code 130002 is sent by hand and the looper is run; after that, page 1's list
        // must hold one row per issue.
        activity.getMessageHandler().sendEmptyMessage(130002);
        shadowOf(Looper.getMainLooper()).idle();
        // fragments[1] is the page that btn_chart2 selected; the first child of its root view is
        // the row list.
        RecyclerView rows = (RecyclerView) ((ViewGroup) activity.fragments[1].getView()).getChildAt(0);
        // One row per drawn issue (the header and stats rows are drawn inside the first and last).
        assertEquals(DataManager.getInstance().allIssues.size(), rows.getAdapter().getItemCount());
    }

    @Test
    public void rowClickOpensTheMenu() {
        launch();
        RecyclerView rows = (RecyclerView) ((ViewGroup) activity.fragments[0].getView()).getChildAt(0);
        // The row under the two header rows: the chart row itself.
        ((ViewGroup) rows.getChildAt(0)).getChildAt(1).performClick();
        // The dialog opened by the row click must show the btn_horz button.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_horz).isShown());
    }

    @Test
    public void menuKeyDialogTurnsTheScreen() {
        launch();
        // onKeyUp is called directly, as a remote's menu key would call it; each press opens a new
        // dialog, so the latest dialog is looked up after each press.
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        menu.findViewById(R.id.btn_horz).performClick();
        assertEquals(0, ((RotateLayout) activity.findViewById(R.id.rotate)).getAngle());
        activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_swap).performClick();
        // Swap after horizontal takes the angle from 0 to 180, and the angle is also written into
        // the saved user info JSON.
        assertEquals(180, ((RotateLayout) activity.findViewById(R.id.rotate)).getAngle());
        String saved = activity.getSharedPreferences(AppConfig.PREFERENCES_NAME, 0).getString(AppConst.S_UserInfo, "");
        assertTrue(saved, saved.contains("\"Angle\":180"));
    }

    @Test
    public void extrasChooseTheLottery() {
        launch(new Intent().putExtras(ActivityUtils.setLottery(LotteryManager.TC_DLT)));
        // ActivityUtils.setLottery builds the extras bundle, and the screen takes lotteryId from
        // it at start.
        assertEquals(LotteryManager.TC_DLT, activity.lotteryId);
    }

    @Test
    public void chartButtonPressedAgainKeepsOneIssueListCheck() throws Exception {
        launch();
        // The ticker is stopped first so that only the button presses ask about the current issue,
        // which keeps the fail count exact.
        activity.cancelTicker();
        activity.findViewById(R.id.btn_chart1).performClick();
        AppTestSupport.waitFor(() -> DataManager.getInstance().allIssues.size() >= 60);
        // The current issue is not drawn yet, so each answer is a failure and schedules a check.
        activity.findViewById(R.id.btn_chart2).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.failCount(activity) == 1);
        activity.findViewById(R.id.btn_chart3).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.failCount(activity) == 2);
        // Two failures but only one pending 130004 message: the second press must not queue a
        // second check.
        assertEquals(1, AppTestSupport.scheduled(130004));
    }
}
