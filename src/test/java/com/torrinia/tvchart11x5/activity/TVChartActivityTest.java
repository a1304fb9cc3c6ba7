/*
 * Tests the chart screen as the launcher starts it, before any login. Covered are the chart
 * fragment with the login dialog on top, the dialog's local and server messages, the price dialog
 * for an expired account, BACK asking before exit, and closing the screen ending its timer
 * threads. Each test launches through the manifest's launcher intent. It then idles the main
 * looper so pending fragment transactions have run before any fragment is looked up.
 */
package com.torrinia.tvchart11x5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.fragment.LoginFragment;
import com.torrinia.tvchart11x5.fragment.TVChartFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class TVChartActivityTest extends ScreenTest {

    private TVChartActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        TVChartActivity activity = AppTestSupport.show(TVChartActivity.class, launcher);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsWithChartAndLoginDialog() {
        TVChartActivity activity = launch();
        Fragment chart = activity.getSupportFragmentManager().findFragmentById(R.id.fl_chart);
        assertTrue(chart instanceof TVChartFragment);
        Fragment login = activity.getSupportFragmentManager().findFragmentByTag("Login");
        assertTrue(login instanceof LoginFragment);
        assertTrue(login.isVisible());
    }

    /**
     * Fills the dialog's fields, presses OK, then polls until tv_msg is non-empty. Emptying tv_msg
     * first stops a message left from an earlier attempt from ending the wait at once.
     */
    private TextView login(TVChartActivity activity, String user, String password) throws Exception {
        final View dialog = activity.getSupportFragmentManager().findFragmentByTag("Login").getView();
        ((EditText) dialog.findViewById(R.id.et_zh)).setText(user);
        ((EditText) dialog.findViewById(R.id.et_mima)).setText(password);
        final TextView message = dialog.findViewById(R.id.tv_msg);
        message.setText("");
        dialog.findViewById(R.id.btn_ok).performClick();
        AppTestSupport.waitFor(() -> message.getText().length() > 0);
        return message;
    }

    @Test
    public void loginAsksForPassword() throws Exception {
        assertEquals("请输入密码!", login(launch(), "37010001", " ").getText().toString());
    }

    @Test
    public void loginShowsServersRefusal() throws Exception {
        assertEquals("用户名或密码错误", login(launch(), "37010001", "wrong").getText().toString());
    }

    @Test
    public void expiredAccountOpensPriceDialog() throws Exception {
        final TVChartActivity activity = launch();
        login(activity, "37010001", "tv11x5");
        // For this user and password the server's answer leads to the prizeQR dialog, which shows
        // zero remaining days, and the station stays logged out.
        AppTestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("prizeQR") != null);
        View price = activity.getSupportFragmentManager().findFragmentByTag("prizeQR").getView();
        assertEquals("37010001", ((TextView) price.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("0天", ((TextView) price.findViewById(R.id.tv_remainingdays)).getText().toString());
        assertFalse(DataManager.isLoggedIn());
    }

    @Test
    public void backAsksBeforeExit() {
        TVChartActivity activity = launch();
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        boolean asked = false;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every dialog shown so far is checked, and only an AlertDialog that is still showing
            // counts as the question.
            asked |= dialog instanceof AlertDialog && dialog.isShowing();
        }
        assertTrue(asked);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closedScreenEndsItsTimerThreads() throws Exception {
        // Threads alive before launch are recorded, so only threads this screen created are
        // counted; java.util.Timer names its threads Timer- followed by a number.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        launch();
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-"))
                .collect(Collectors.toList());
        // Exactly two new timer threads must exist. After the screens close each must stop, and
        // the test polls for that because the threads end on their own.
        assertEquals(2, timers.size());
        AppTestSupport.closeScreens();
        AppTestSupport.waitFor(() -> timers.stream().noneMatch(Thread::isAlive));
    }
}
