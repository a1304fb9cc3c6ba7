/*
 * Opens a WebViewActivity with only a URL and checks two window rules: on start it asks for every
 * ungranted permission in a single request, and once finishing its progress methods create no
 * dialog.
 */
package com.torrinia.ltrs.appframework.window;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torrinia.ltrs.appframework.activity.WebViewActivity;
import com.torrinia.tvchart11x5.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** MainWindow through WebViewActivity, a screen built on it. */
@RunWith(RobolectricTestRunner.class)
public class MainWindowTest {

    @After
    public void closeScreens() throws Exception {
        AppTestSupport.closeScreens();
    }

    private static WebViewActivity open() {
        // show tracks the screen, so the After step closes it and waits out its pending requests.
        return AppTestSupport.show(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("URL", "http://127.0.0.1/news"));
    }

    @Test
    public void asksForAllMissingPermissionsAtOnce() {
        // The manifest's storage permission is granted; camera and phone state are not.
        assertArrayEquals(new String[]{"android.permission.CAMERA", "android.permission.READ_PHONE_STATE"},
                shadowOf(open()).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void progressWhileFinishingShowsNothing() {
        WebViewActivity window = open();
        window.finish();
        // Neither the indeterminate nor the counted progress may create a dialog on a finishing
        // window.
        window.showIndeterminateProgress("正在获取新版本信息...");
        window.showProgress(100, 10, "正在下载...");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
