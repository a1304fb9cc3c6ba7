/*
 * Plays one video: it inflates the layout, hides the action bar and wraps the content view in a
 * VideoPlayerWidget. It then fetches the video config and hands its first item to the player. When
 * the screen releases its resources, it stops the player before the base class does the same.
 */
package com.torrinia.tvchart11x5.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.torrinia.ltrs.appframework.window.MainWindow;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.ApiUrls;
import com.torrinia.tvchart11x5.vo.VideoConfig;
import com.torrinia.tvchart11x5.widget.VideoPlayerWidget;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The player screen that the debug dialog opens: plays the first video of the video config,
 * whatever its schedule, to check the player.
 */
public class ExoPlayerActivity extends MainWindow {

    private VideoPlayerWidget player;

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initDefaults() {
        setContentView(R.layout.activity_exoplayer);
    }

    @Override
    protected void initModules() {
        getSupportActionBar().hide();
        // Needs the layout from initDefaults, so initModules has to run after it.
        player = new VideoPlayerWidget(this, findViewById(android.R.id.content));
    }

    @Override
    protected void initListeners() {
        // No onError is overridden, so a failed request leaves the player idle.
        OkGo.get(ApiUrls.videoConfigUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                VideoConfig config = (VideoConfig) VideoConfig.fromJson(s, VideoConfig.class);
                // A null or empty Items list starts nothing.
                if (config.Items != null && !config.Items.isEmpty()) {
                    player.play(config.Items.get(0));
                }
            }
        });
    }

    @Override
    protected void releaseResources() {
        // The player is stopped before the base class releases, while the widget is still in
        // place.
        player.stop();
        super.releaseResources();
    }
}
