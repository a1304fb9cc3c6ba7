/*
 * Hosts the banner fragment in a plain FragmentActivity and reaches it through the static
 * BannerFragment.mInst that ShowBanner fills. The fragment first scrolls the welcome text. After
 * the server's files have been fetched, a pause and resume makes it show the downloaded picture or
 * play the video, and a later pause hides the video. Each test clears ClientService.MsgList first
 * so messages from earlier screens in the JVM do not count.
 */
package com.torrinia.tvchart11x5.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ClientService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BannerFragmentTest extends ScreenTest {

    @Test
    public void showsTextThenDownloadedPicture() throws Exception {
        // As after a cold start: no messages held from an earlier screen of this JVM.
        ClientService.MsgList.clear();
        // setup() drives the host activity to resumed before the banner is attached to it.
        ActivityController<FragmentActivity> controller = AppTestSupport.track(Robolectric.buildActivity(FragmentActivity.class)).setup();
        BannerFragment.ShowBanner(controller.get());
        // The fragment's view is awaited because it does not exist yet when ShowBanner returns.
        AppTestSupport.waitFor(() -> BannerFragment.mInst.getView() != null);
        final View board = BannerFragment.mInst.getView();
        final TextView text = board.findViewById(R.id.tvscroll);
        AppTestSupport.waitFor(() -> "欢迎使用走势图".contentEquals(text.getText()));
        // The pictures are downloaded after the first fetch; the next start shows them.
        AppTestSupport.waitFor(() -> ClientService.MsgList.stream().allMatch(m -> m.Category != 21 || m.Status == -1));
        // Pause then resume makes the fragment start again and pick up the downloaded files.
        controller.pause().resume();
        AppTestSupport.waitFor(() -> board.findViewById(R.id.ivbanner).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pauseHidesThePlayingVideo() throws Exception {
        // Cleared for the same reason as in the test above.
        ClientService.MsgList.clear();
        ActivityController<FragmentActivity> controller = AppTestSupport.track(Robolectric.buildActivity(FragmentActivity.class)).setup();
        BannerFragment.ShowBanner(controller.get());
        // The video is downloaded after the first fetch; the next start plays it.
        AppTestSupport.waitFor(() -> ClientService.MsgList.stream().anyMatch(m -> m.Category == 31 && m.Status == -1));
        controller.pause().resume();
        final View video = BannerFragment.mInst.getView().findViewById(R.id.vv1);
        AppTestSupport.waitFor(() -> video.getVisibility() == View.VISIBLE);
        controller.pause();
        // The looper is run so that any work posted by pause has happened before the visibility
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, video.getVisibility());
    }
}
