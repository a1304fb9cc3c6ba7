/*
 * Checks the banner rotation on the chart screen opened with a passport. Each message code 130002
 * sent to the screen's handler moves the rotation on; the banner is shown when a picture loads and
 * hidden when the load fails or the list is shorter than the current position. send posts the code
 * and advances the main looper clock in steps until the banner reaches the wanted visibility.
 * pictures builds lists of picture messages for one URL. The After method sets DataManager's
 * messages back to null so the next screen starts without a list.
 */
package com.torrinia.tvchart11x5.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.activity.TVChartActivity;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.vo.SVRMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class BannerViewTest {

    private TVChartActivity activity;
    private View banner;

    @BeforeClass
    public static void server() {
        // Started once before any test in the class.
        AppTestSupport.startServer();
    }

    @Before
    public void stationWithPassport() {
        // A fresh screen for each test; banner is the view whose visibility every check reads.
        activity = AppTestSupport.launchWithPassport(new Intent());
        banner = activity.findViewById(R.id.ll_banner);
    }

    @After
    public void logout() throws Exception {
        AppTestSupport.closeScreens();
        // Set to null so the next test's wait for fetched messages does not pass at once.
        DataManager.getInstance().messages = null;
        AppTestSupport.logout();
    }

    /** Sends a handler code and runs the main looper, its clock too: Picasso hands results over 200 ms later. */
    private boolean send(int what, int visibility) throws Exception {
        activity.getHandler().sendEmptyMessage(what);
        // Up to 20 rounds, each sleeping 50 ms of real time and advancing the looper by 250 ms: at
        // most one second of real time and five seconds of looper time before giving up.
        for (int i = 0; i < 20 && banner.getVisibility() != visibility; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // Returns false instead of failing so callers can try a second send.
        return banner.getVisibility() == visibility;
    }

    private static List<SVRMessage> pictures(String picUrl) {
        List<SVRMessage> messages = new ArrayList<>();
        // Three messages with the same picture URL; callers change categories or cut the list.
        for (int i = 0; i < 3; i++) {
            SVRMessage message = new SVRMessage();
            message.Category = SVRMessage.MsgPic;
            message.PicUrl = picUrl;
            messages.add(message);
        }
        return messages;
    }

    @Test
    public void pictureMessageIsShownThenHidden() throws Exception {
        DataManager.getInstance().fetchMessages(null);
        AppTestSupport.waitFor(() -> DataManager.getInstance().messages != null);
        // The rotation may stand on the server's text message, which a cycle skips.
        assertTrue(send(130002, View.VISIBLE) || send(130002, View.VISIBLE));
        assertTrue(((ImageView) activity.findViewById(R.id.iv_banner)).getDrawable() != null);

        // After 80 seconds of looper time the banner is still shown, and 10 more seconds hide it,
        // so it hides between 80 and 90 seconds after it appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void pictureThatFailsHidesBanner() throws Exception {
        DataManager.getInstance().messages = pictures("files/banner2.png");
        assertTrue(send(130002, View.VISIBLE));
        // Same category but a missing file: the load fails, so the banner is hidden.
        DataManager.getInstance().messages = pictures("files/missing.png");
        assertTrue(send(130002, View.GONE));
    }

    @Test
    public void shorterListRestartsTheRotation() throws Exception {
        // Text, text, picture, text: the picture is found within two turns, leaving the index at 3.
        List<SVRMessage> messages = pictures("files/banner2.png");
        messages.get(0).Category = SVRMessage.MsgText;
        messages.get(1).Category = SVRMessage.MsgText;
        // A fourth message with default fields makes the list four long.
        messages.add(new SVRMessage());
        DataManager.getInstance().messages = messages;
        assertTrue(send(130002, View.VISIBLE) || send(130002, View.VISIBLE));
        // A two-item list while the index stands at 3 is past its end, so the banner is hidden and
        // the next send starts again from the top and shows the picture.
        DataManager.getInstance().messages = pictures("files/banner2.png").subList(0, 2);
        assertTrue(send(130002, View.GONE));
        assertTrue(send(130002, View.VISIBLE));
    }
}
