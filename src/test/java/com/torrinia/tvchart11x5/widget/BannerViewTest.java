package com.torrinia.tvchart11x5.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.activity.TVChartActivity;
import com.torrinia.tvchart11x5.app.DataManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class BannerViewTest {

    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    @Test
    public void pictureMessageIsShownThenHidden() throws Exception {
        DataManager.getCurrentUser().UserName = "37010001";
        DataManager.getCurrentUser().Passport = "test-passport";
        final TVChartActivity activity = Robolectric.buildActivity(TVChartActivity.class).setup().get();
        DataManager.getInstance().fetchMessages(null);
        AppTestSupport.waitFor(() -> DataManager.getInstance().messages != null);
        System.out.println("messages " + DataManager.getInstance().messages.size());
        final View banner = activity.findViewById(com.torrinia.tvchart11x5.R.id.ll_banner);
        activity.getHandler().sendEmptyMessage(130002);
        try {
            AppTestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        } finally {
            android.widget.ImageView iv = activity.findViewById(com.torrinia.tvchart11x5.R.id.iv_banner);
            System.out.println("vis " + banner.getVisibility() + " drawable " + iv.getDrawable() + " " + ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() + "x" + ((BitmapDrawable) iv.getDrawable()).getBitmap().getHeight() + " px " + Integer.toHexString(((BitmapDrawable) iv.getDrawable()).getBitmap().getPixel(10,10)) + " mode " + org.robolectric.annotation.GraphicsMode.Mode.class + " " + org.robolectric.config.ConfigurationRegistry.get(org.robolectric.annotation.GraphicsMode.Mode.class));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals(View.GONE, banner.getVisibility());
    }
}
