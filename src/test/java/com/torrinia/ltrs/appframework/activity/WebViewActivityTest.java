/*
 * Opens WebViewActivity with URL and TITLE extras and checks that the web view loaded that URL and
 * the action bar shows the title and is visible, while a screen opened without a title hides its
 * bar.
 */
package com.torrinia.ltrs.appframework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.torrinia.ltrs.appframework.R;
import com.torrinia.tvchart11x5.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @After
    public void closeScreens() throws Exception {
        AppTestSupport.closeScreens();
    }

    private static WebViewActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtras(extras);
        // show tracks the screen, so the After step ends it and its pending work cannot reach a
        // later test.
        return AppTestSupport.show(WebViewActivity.class, intent);
    }

    @Test
    public void opensUrlUnderTitleAndHidesBarWithoutTitle() {
        WebViewActivity page = open(new Intent().putExtra("URL", "http://127.0.0.1/news").putExtra("TITLE", "新闻"));
        assertEquals("http://127.0.0.1/news", shadowOf((WebView) page.findViewById(R.id.wv_news)).getLastLoadedUrl());
        assertEquals("新闻", page.getSupportActionBar().getTitle().toString());
        assertTrue(page.getSupportActionBar().isShowing());
        // A second screen with only the URL shows that the bar's visibility follows the presence
        // of TITLE.
        assertFalse(open(new Intent().putExtra("URL", "http://127.0.0.1/news")).getSupportActionBar().isShowing());
    }
}
