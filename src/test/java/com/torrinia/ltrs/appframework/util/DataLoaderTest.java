/*
 * Drives DataLoader's update check through the chart screen: a delayed check compares the served
 * version with the installed versionCode, asks in an alert dialog when it is newer, then downloads
 * the package under a progress dialog and starts an install view. The helpers find this screen's
 * own dialogs, wait real time while the main looper runs, and accept the update dialog once it
 * shows.
 */
package com.torrinia.ltrs.appframework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.content.pm.PackageInfo;

import com.torrinia.ltrs.appframework.app.AppConfig;
import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ChartScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.fragment.MenuFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class DataLoaderTest extends ChartScreenTest {

    /**
     * The first showing dialog of this test's screen of the given class (and title, when given);
     * screens of earlier tests may still be running their own update checks.
     */
    private <T extends Dialog> T dialog(Class<T> type, String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // A dialog's context may wrap the screen, so it is unwrapped until an Activity or a
            // non-wrapper is reached before being compared with this test's screen.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity && type.isInstance(dialog) && dialog.isShowing()
                    && (title == null || title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private void waitSeconds(double seconds) throws Exception {
        final long end = System.currentTimeMillis() + (long) (seconds * 1000);
        // waitFor runs the main looper while real time passes, so messages the screen posted with
        // a delay fire during the wait.
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    private void acceptUpdate() throws Exception {
        // The dialog only appears after the delayed check and its request finish, so it must be
        // waited for.
        AppTestSupport.waitFor(() -> dialog(AlertDialog.class, "发现新版本") != null);
        dialog(AlertDialog.class, "发现新版本").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void sameVersionSaysNothingAndNewerOneFromMenuIsDownloadedAndInstalled() throws Exception {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Matching the served version, so the start-up check must stay silent; it is lowered to 1
        // before the menu check so that check finds a newer version.
        installed.versionCode = 2;
        launch(new Intent());
        // The start-up check after 5 s finds the served Version "2" already installed.
        waitSeconds(6.5);
        assertNull(dialog(AlertDialog.class, null));

        installed.versionCode = 1;
        pressMenu(R.id.btn_upgrade);
        // The menu is closed before its check runs 5 s later.
        ((MenuFragment) find("Menu")).dismiss();
        acceptUpdate();
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is saved in the app's external files directory under DataLoader.APK_NAME,
        // and its length must equal the served file's.
        File apk = new File(activity.getExternalFilesDir(null), DataLoader.APK_NAME);
        assertEquals(new File("stubs/server-data/files/update.apk").length(), apk.length());
        // The install intent carries a FileProvider content URI whose authority is the package
        // name plus .fileprovider.
        assertEquals(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk), install.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenClosedBeforeItsStartUpCheckAsksNothing() throws Exception {
        launch(new Intent());
        // Destroying the screen right away must also cancel its pending start-up check.
        AppTestSupport.closeScreens();
        // The served Version "2" is newer, but the closed screen's check 5 s after start never runs.
        waitSeconds(6.5);
        assertNull(dialog(AlertDialog.class, null));
    }

    @Test
    public void brokenDownloadClosesItsProgressAndSaysSo() throws Exception {
        // A loopback server on a free port answers the descriptor request with version 3 and a
        // package URL on itself, and any other request with a package cut short.
        final ServerSocket server = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        final String base = "http://127.0.0.1:" + server.getLocalPort() + "/";
        Thread serving = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // Only the request line tells the descriptor request from the package request;
                    // the loop then skips headers up to the blank line.
                    boolean descriptor = in.readLine().contains("Upgrade.txt");
                    while (!in.readLine().isEmpty()) {
                    }
                    byte[] body = ("{\"Version\":\"3\",\"UpgradeUrl\":\"" + base + "update.apk\",\"UpdateType\":1}")
                            .getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    // The package is cut off after 1000 of its 100000 bytes.
                    out.write(("HTTP/1.1 200 OK\r\nConnection: close\r\nContent-Length: "
                            + (descriptor ? body.length : 100000) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(descriptor ? body : new byte[1000]);
                } catch (Exception e) {
                    // Closing the server socket makes accept throw, which ends this thread.
                    return;
                }
            }
        });
        // Daemon, so a thread still blocked in accept cannot keep the JVM alive.
        serving.setDaemon(true);
        serving.start();
        try {
            // Pointing the update address at this server makes the screen's start-up check use it.
            AppConfig.updateUrl = base + "Upgrade.txt";
            launch(new Intent());
            acceptUpdate();
            String failed = activity.getString(R.string.download_apk_fail);
            AppTestSupport.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            // A progress dialog was shown during the download, but none of this screen's dialogs
            // still shows after the failure, and the screen stays open.
            assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof ProgressDialog));
            assertNull(dialog(ProgressDialog.class, null));
            assertFalse(activity.isFinishing());
        } finally {
            // Closing in finally stops the serving thread even when an assertion fails.
            server.close();
        }
    }
}
