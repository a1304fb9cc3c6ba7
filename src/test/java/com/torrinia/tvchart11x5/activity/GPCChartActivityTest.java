/*
 * Checks that the GPC screen loads the link fetched by the chart screen into its web view. It also
 * checks that BACK closes the GPC screen and starts the chart screen, which then fetches the issue
 * list again.
 */
package com.torrinia.tvchart11x5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ChartScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ApiUrls;
import com.torrinia.tvchart11x5.app.DataManager;

import org.junit.Test;

public class GPCChartActivityTest extends ChartScreenTest {

    /**
     * Reads the URL most recently loaded into the wv_news web view, through Robolectric's shadow
     * of it.
     */
    private static String shownUrl(GPCChartActivity gpc) {
        return shadowOf((WebView) gpc.findViewById(R.id.wv_news)).getLastLoadedUrl();
    }

    @Test
    public void showsGpcPageAndBackReturnsToChartScreenWhichFetches() throws Exception {
        // Clearing the held link first makes the blank page depend on this test alone, whatever an
        // earlier test fetched.
        DataManager.getInstance().gpcData = null;
        // Before the GPC link has come the page is blank.
        assertEquals("about:blank", shownUrl(AppTestSupport.show(GPCChartActivity.class, null)));
        launch(new Intent());
        AppTestSupport.waitFor(() -> DataManager.getInstance().gpcData != null);
        GPCChartActivity gpc = AppTestSupport.show(GPCChartActivity.class, null);
        assertEquals(ApiUrls.getServerHost() + "files/gpc.txt", shownUrl(gpc));

        gpc.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(gpc.isFinishing());
        Intent back = shadowOf(gpc).getNextStartedActivity();
        assertEquals(TVChartActivity.class.getName(), back.getComponent().getClassName());
        // Emptying the list before showing the restarted screen means the wait below passes only
        // once that screen has fetched the list again.
        DataManager.getInstance().allIssues.clear();
        AppTestSupport.show(TVChartActivity.class, back);
        AppTestSupport.waitFor(() -> !DataManager.getInstance().allIssues.isEmpty());
    }
}
