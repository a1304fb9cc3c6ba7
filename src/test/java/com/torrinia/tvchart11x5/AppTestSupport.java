package com.torrinia.tvchart11x5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torrinia.tvchart11x5.activity.TVChartActivity;
import com.torrinia.tvchart11x5.app.ClientService;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.vo.UserInfo;

import com.litesuits.http.LiteHttp;
import com.lzy.okgo.request.BaseRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.StubServer;

/**
 * Test helpers: the stand-in server on the port the build reserved (the program reads its address
 * from tvchart.server), a wait that runs the main looper until a condition holds, and the screens a
 * test starts, which {@link #closeScreens()} ends after it.
 */
public final class AppTestSupport {

    private static final List<ActivityController<?>> screens = new ArrayList<>();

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

    /** Starts a screen with this intent (null: the plain one); {@link #closeScreens()} ends it. */
    public static <T extends Activity> T show(Class<T> type, Intent intent) {
        return track(Robolectric.buildActivity(type, intent)).setup().get();
    }

    /** Keeps this screen for {@link #closeScreens()}. */
    public static <T extends Activity> ActivityController<T> track(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    /**
     * Ends what the test started: destroys its screens, so that their countdowns stop and
     * DataManager drops its listener, then waits until the requests still on their way (OkGo's and
     * the message board's LiteHttp) have answered and runs what they handed to the main thread.
     * Their answers can no longer reach a later test's screen.
     */
    public static void closeScreens() throws Exception {
        List<ActivityController<?>> started = new ArrayList<>(screens);
        screens.clear();
        for (ActivityController<?> screen : started) {
            screen.close();
        }
        List<Dispatcher> requests = new ArrayList<>();
        requests.add(dispatcher(BaseRequest.class, null, "CLIENT"));
        if (ClientService.liteHttp != null) {
            requests.add(dispatcher(LiteHttp.class, ClientService.liteHttp, "client"));
        }
        waitFor(() -> requests.stream().allMatch(calls -> calls.runningCallsCount() + calls.queuedCallsCount() == 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many messages with this code wait on the main looper. */
    public static int scheduled(int what) {
        List<String> messages = new ArrayList<>();
        Looper.getMainLooper().dump(messages::add, "");
        return (int) messages.stream().filter(message -> message.contains("what=" + what + " ")).count();
    }

    /** The screen's count of consecutive failed issue-list checks. */
    public static int failCount(Activity screen) throws Exception {
        Field count = screen.getClass().getDeclaredField("failCount");
        count.setAccessible(true);
        return count.getInt(screen);
    }

    /** The requests of the okhttp3 client that a stand-in keeps in this field. */
    private static Dispatcher dispatcher(Class<?> type, Object owner, String field) throws Exception {
        Field client = type.getDeclaredField(field);
        client.setAccessible(true);
        return ((OkHttpClient) client.get(owner)).dispatcher();
    }

    /**
     * Starts the chart screen from its launcher intent (with the given extras) as station 37010001
     * already holding a passport and, as after a cold start, no issues yet. Call {@link #logout()}
     * after the test: the user info is static.
     */
    public static TVChartActivity launchWithPassport(Intent extras) {
        return launchWithPassport(extras, created -> { });
    }

    /** As above; created gets the screen once built, before it has run anything on the main thread. */
    public static TVChartActivity launchWithPassport(Intent extras, Consumer<TVChartActivity> created) {
        DataManager.getCurrentUser().UserName = "37010001";
        DataManager.getCurrentUser().Passport = "test-passport";
        DataManager.getInstance().allIssues.clear();
        DataManager.getInstance().currentIssue = null;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<TVChartActivity> screen = track(Robolectric.buildActivity(TVChartActivity.class, launcher.putExtras(extras)).create());
        created.accept(screen.get());
        screen.start().postCreate(null).resume().visible().topActivityResumed(true);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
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
