package com.torrinia.tvchart11x5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.torrinia.tvchart11x5.AppTestSupport;
import com.torrinia.tvchart11x5.ChartScreenTest;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ApiUrls;
import com.torrinia.tvchart11x5.app.BetApp;
import com.torrinia.tvchart11x5.widget.VideoPlayerWidget;

import org.junit.Test;

import java.time.Duration;

public class ScheduledVideoTest extends ChartScreenTest {

    @Test
    public void whitelistedStationPlaysVideoOnWholeMinute() throws Exception {
        launch(new Intent());
        // The clock is driven by hand: each 130001 reads the countdown as the timer leaves it.
        activity.cancelCountdown();
        activity.loadConfigs();
        final View video = activity.findViewById(R.id.rl_video);
        AppTestSupport.waitFor(() -> {
            activity.countdown = 600;
            activity.getHandler().sendEmptyMessage(130001);
            shadowOf(Looper.getMainLooper()).idle();
            return video.getVisibility() == View.VISIBLE;
        });
        View banner = activity.findViewById(R.id.ll_banner);
        // The banner layout, brought to the front for the video, holds it rather than covering it.
        assertSame(banner, video.getParent());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("十一选五 开奖视频", ((TextView) activity.findViewById(R.id.tv_video_header)).getText().toString());
        assertEquals("理性购彩 量力而行", ((TextView) activity.findViewById(R.id.tv_video_footer)).getText().toString());

        // The window gives the texture once drawn; playback then starts and counts against Repeat.
        TextureView surface = activity.findViewById(R.id.surface);
        VideoPlayerWidget player = (VideoPlayerWidget) surface.getSurfaceTextureListener();
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 960, 432);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BetApp.getInstance().videoPlayCounts.isUnderLimit(ApiUrls.getServerHost() + "files/promo.mp4", 1));

        // The clip ends; the player's end message resets the banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SimpleExoPlayer.PLAY_MILLIS));
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
    }
}
