/*
 * Builds a SimplePagerAdapter over two page descriptions and checks its page count, a page title,
 * and that getItem creates the page's fragment with the arguments given in its description.
 */
package com.torrinia.ltrs.appframework.adapter;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.torrinia.ltrs.appframework.vo.ViewPageInfo;
import com.torrinia.tvchart11x5.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SimplePagerAdapterTest {

    @After
    public void closeScreens() throws Exception {
        AppTestSupport.closeScreens();
    }

    @Test
    public void givesItsPagesTitlesAndFragments() {
        // A plain FragmentActivity supplies the fragment manager the adapter needs.
        FragmentActivity activity = AppTestSupport.show(FragmentActivity.class, null);
        Bundle arguments = new Bundle();
        arguments.putString("URL", "http://127.0.0.1/news");
        SimplePagerAdapter adapter = new SimplePagerAdapter(activity.getSupportFragmentManager(), activity,
                Arrays.asList(new ViewPageInfo("走势", Fragment.class, null), new ViewPageInfo("新闻", Fragment.class, arguments))) {
        };
        assertEquals(2, adapter.getCount());
        assertEquals("新闻", adapter.getPageTitle(1));
        Fragment page = adapter.getItem(1);
        assertEquals("http://127.0.0.1/news", page.getArguments().getString("URL"));
        // Fragment equality is identity, so a second getItem for the same position must return the
        // same instance.
        assertEquals(page, adapter.getItem(1));
    }
}
