package com.torrinia.tvchart11x5;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torrinia.tvchart11x5.activity.TVChartActivity;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.vo.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.BindException;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Test helpers: the stand-in server on the port the build reserved (the program reads its address
 * from tvchart.server), and a wait that runs the main looper until a condition holds.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static void startServer() {
        try {
            StubServer.start(Integer.getInteger("stub.port"));
        } catch (BindException alreadyRunning) {
            // Started by an earlier test of this JVM.
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Starts the chart screen from its launcher intent (with the given extras) as station 37010001
     * already holding a passport and, as after a cold start, no issues yet. Call {@link #logout()}
     * after the test: the user info is static.
     */
    public static TVChartActivity launchWithPassport(Intent extras) {
        DataManager.getCurrentUser().UserName = "37010001";
        DataManager.getCurrentUser().Passport = "test-passport";
        DataManager.getInstance().allIssues.clear();
        DataManager.getInstance().currentIssue = null;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        TVChartActivity activity = Robolectric.buildActivity(TVChartActivity.class, launcher.putExtras(extras)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Drops the passport and puts the settings a test may change back to their defaults. */
    public static void logout() {
        UserInfo user = DataManager.getCurrentUser();
        UserInfo defaults = new UserInfo();
        user.Passport = null;
        user.Angle = defaults.Angle;
        user.ChartIndex = defaults.ChartIndex;
        user.DisplayIssueNums = defaults.DisplayIssueNums;
        user.Skin = defaults.Skin;
    }
}
