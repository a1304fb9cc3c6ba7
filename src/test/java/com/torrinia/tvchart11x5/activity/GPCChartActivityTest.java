package com.torrinia.tvchart11x5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ApiUrls;
import com.torrinia.tvchart11x5.app.DataManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class GPCChartActivityTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @After
    public void logout() {
        AppTestSupport.logout();
    }

    private static String shownUrl(GPCChartActivity gpc) {
        return shadowOf((android.webkit.WebView) gpc.findViewById(R.id.wv_news)).getLastLoadedUrl();
    }

    @Test
    public void showsGpcPageAndBackReturnsToChartScreenWhichFetches() throws Exception {
        DataManager.getInstance().gpcData = null;
        // Before the GPC link has come the page is blank.
        assertEquals("about:blank", shownUrl(Robolectric.buildActivity(GPCChartActivity.class).setup().get()));
        AppTestSupport.launchWithPassport(new Intent());
        AppTestSupport.waitFor(() -> DataManager.getInstance().gpcData != null);
        GPCChartActivity gpc = Robolectric.buildActivity(GPCChartActivity.class).setup().get();
        assertEquals(ApiUrls.getServerHost() + "files/gpc.txt", shownUrl(gpc));

        gpc.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(gpc.isFinishing());
        Intent back = shadowOf(gpc).getNextStartedActivity();
        assertEquals(TVChartActivity.class.getName(), back.getComponent().getClassName());
        DataManager.getInstance().allIssues.clear();
        Robolectric.buildActivity(TVChartActivity.class, back).setup();
        AppTestSupport.waitFor(() -> !DataManager.getInstance().allIssues.isEmpty());
    }
}
