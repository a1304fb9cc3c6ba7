/*
 * Plays a video in the banner area and shows the configured header and footer text over it. play
 * stores the item, styles the texts and makes the texture view visible. Playback starts at once if
 * the texture already has a SurfaceTexture; otherwise onSurfaceTextureAvailable starts it with the
 * stored item. The URL decides between an RTMP source and a cached HTTP source. While the video
 * plays, buffering shows the loading bar, and readiness hides it and resizes the layout to the
 * video's aspect ratio. When the video ends or fails, the player tells TVChartActivity to stop the
 * video. hideLayout and stop release the player and the surface.
 */
package com.torrinia.tvchart11x5.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.datasource.CacheDataSourceFactory;
import com.torrinia.tvchart11x5.datasource.RtmpDataSource;
import com.torrinia.tvchart11x5.activity.TVChartActivity;
import com.torrinia.tvchart11x5.app.BetApp;
import com.torrinia.tvchart11x5.vo.TextItem;
import com.torrinia.tvchart11x5.vo.VideoConfig.VideoItem;

import java.io.IOException;

public class VideoPlayerWidget implements TextureView.SurfaceTextureListener,
        ExoPlayer.EventListener {
    // Display states of the banner area
    static final int STATE_NONE = 100;
    /**
     * BannerView reads these constants to switch between showing nothing, a picture and a video.
     */
    static final int STATE_BANNER = 101;
    static final int STATE_VIDEO = 102;

    private Context context;

    private final RelativeLayout videoLayout;
    private TextureView textureView;
    ProgressBar loadingBar;

    private final TextView headerView;
    private final TextView footerView;

    private boolean isPlaying;
    private DefaultTrackSelector trackSelector;
    /**
     * The RTMP fields below are kept so that the load-error listener can prepare the same source
     * again.
     */
    private Uri uri;
    private RtmpDataSource.Factory dataSourceFactory;
    private Handler handler;
    private MediaSource mediaSource;
    private Surface surface;
    private ExtractorMediaSource.EventListener mediaSourceEventListener;

    private BandwidthMeter bandwidthMeter =  new DefaultBandwidthMeter();
    private SimpleExoPlayer player;

    private VideoItem videoItem;

    public VideoPlayerWidget(Context context, View view) {
        this.context = context;


        videoLayout = view.findViewById(R.id.rl_video);

        loadingBar = view.findViewById(R.id.pb_video_loading);

        headerView = view.findViewById(R.id.tv_video_header);
        footerView = view.findViewById(R.id.tv_video_footer);

        // Until a video reports its real size, the layout uses a 720 by 576 shape.
        adjustHeight(720, 576);

        textureView = view.findViewById(R.id.surface);
        textureView.setVisibility(View.GONE);
        textureView.setSurfaceTextureListener(this);
    }

    /**
     * The height is the screen's short edge scaled by designHeight/designWidth and rounded up. For
     * example, a short edge of 1080 with 720 by 576 gives 864, and with a 1920 by 1080 video it
     * gives 608.
     */
    void adjustHeight(float designWidth, float designHeight) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortEdge = Math.min(metrics.heightPixels, metrics.widthPixels);
        ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
        layoutParams.height = (int)Math.ceil((shortEdge * (designHeight / designWidth)));

        videoLayout.setLayoutParams(layoutParams);
    }

    /**
     * Builds the player only when none exists, so a call while a player is alive does nothing. The
     * play count for the URL goes up only when a new player is prepared.
     */
    private void startHttpPlayback(SurfaceTexture surfaceTexture, VideoItem videoItem) {
        if(player == null) {
            AdaptiveTrackSelection.Factory trackSelectionFactory
                    = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
            // A surface kept from an earlier player is reused; releasePlayer clears it so the next
            // start wraps the current texture.
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            player.addListener(this);
            player.setVideoSurface(surface);
            player.setPlayWhenReady(true);
            final CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(context,
                    100 * 1024 * 1024,
                    5 * 1024 * 1024);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            MediaSource httpMediaSource = new ExtractorMediaSource(Uri.parse(videoItem.Url),
                    cacheDataSourceFactory, extractorsFactory, handler,
                    new ExtractorMediaSource.EventListener() {
                        @Override
                        public void onLoadError(IOException error) {
                            Log.e("RtmpPlayView", "onLoadError: " + error.getMessage());
                        }
                    });
            player.prepare(httpMediaSource);

            BetApp.getInstance().videoPlayCounts.increment(videoItem.Url);
        }
    }

    /**
     * Unlike the HTTP path, this always builds a new player and a new source. It also sets the
     * handler that the event listeners are posted on.
     */
    void startRtmpPlayback(SurfaceTexture surfaceTexture, VideoItem videoItem) {
        dataSourceFactory = new RtmpDataSource.Factory();
        uri = Uri.parse(videoItem.Url);
        handler = new Handler();
        mediaSourceEventListener = new ExtractorMediaSource.EventListener() {
            @Override
            public void onLoadError(IOException error) {
                Log.e("RtmpPlayView", "onLoadError: ", error);
                // On a load error the same source is prepared again, which retries the stream,
                // unless stop has released the player since.
                if (player != null) {
                    player.prepare(mediaSource);
                }
            }
        };
        mediaSource = new ExtractorMediaSource(
                uri, dataSourceFactory,
                new DefaultExtractorsFactory(),
                handler, mediaSourceEventListener);

        AdaptiveTrackSelection.Factory trackSelectionFactory
                = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        if (surface == null) {
            surface = new Surface(surfaceTexture);
        }
        player.addListener(this);
        player.setVideoSurface(surface);
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);
    }

    /**
     * Does nothing when no player exists. Otherwise it releases the surface, then stops and
     * releases the player, and nulls both so the next start builds fresh ones.
     */
    private void releasePlayer() {
        if (player != null) {
            surface.release();
            surface = null;
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Hides the view when the item is missing or its text is empty. Color.parseColor throws
     * IllegalArgumentException on a color string it cannot parse. bringToFront keeps the text
     * above the video.
     */
    void applyTextItem(TextView textView, TextItem item) {
        if(item == null || TextUtils.isEmpty(item.Text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.Text);
            textView.setTextSize(item.TextSize);
            textView.setTextColor(Color.parseColor(item.TextColor));
            textView.setBackgroundColor(Color.parseColor(item.BackgroundColor));
            textView.bringToFront();
        }
    }

    void applyTexts(VideoItem videoItem) {
        applyTextItem(headerView, videoItem.Header);
        applyTextItem(footerView, videoItem.Footer);
    }

    /**
     * Playback waits for onSurfaceTextureAvailable when the texture view has no SurfaceTexture
     * yet.
     */
    public void play(VideoItem videoItem) {
        this.videoItem = videoItem;

        applyTexts(videoItem);
        showLayout();

        isPlaying = true;
        textureView.setVisibility(View.VISIBLE);

        if (textureView.getSurfaceTexture() != null) {
            startPlayback(textureView.getSurfaceTexture(), videoItem);

        }
    }

    /**
     * Releasing the player here means every hideLayout, which calls stop, ends the current video.
     */
    public void stop() {
        isPlaying = false;
        textureView.setVisibility(View.GONE);
        releasePlayer();
    }

    void startPlayback(SurfaceTexture surfaceTexture, VideoItem videoItem) {
        // The match is a case-insensitive substring test, with RTMP checked first. A URL
        // containing both words goes to RTMP, and a URL containing neither starts nothing.
        if(videoItem.Url.toLowerCase().indexOf("rtmp") > -1) {
            startRtmpPlayback(surfaceTexture, videoItem);
        } else if(videoItem.Url.toLowerCase().indexOf("http") > -1) {
            startHttpPlayback(surfaceTexture, videoItem);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playWhenReady && playbackState == ExoPlayer.STATE_READY) {
            Log.d("RtmpPlayView", "onPlayerStateChanged: actually playing media");
        }

        String stateString;

        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
                stateString = "ExoPlayer.STATE_IDLE      -";
                break;
            case ExoPlayer.STATE_BUFFERING:
                stateString = "ExoPlayer.STATE_BUFFERING -";
                loadingBar.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_READY:
                stateString = "ExoPlayer.STATE_READY     -";
                loadingBar.setVisibility(View.GONE);
                // Once the stream is ready, the layout takes the real video shape in place of the
                // 720 by 576 default.
                adjustHeight(player.getVideoFormat().width, player.getVideoFormat().height);
                break;
            case ExoPlayer.STATE_ENDED:
                // The end of the video goes through the same message as a failed one.
                sendVideoFinished();
                stateString = "ExoPlayer.STATE_ENDED     -";
                break;
            default:
                stateString = "UNKNOWN_STATE             -";
                break;
        }
        Log.d("RtmpPlayView",
                "changed state to " + stateString
                        + " playWhenReady: " + playWhenReady);
    }

    @Override
    public void onPositionDiscontinuity() {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Log.d("RtmpPlayView", "onPlayerError:" + error.toString());
        // A failed video ends as a finished one does, so the activity clears the banner.
        sendVideoFinished();
    }

    /** Tells the chart screen, when it hosts this player, that the video is over. */
    private void sendVideoFinished() {
        if (context instanceof TVChartActivity) {
            ((TVChartActivity)context).getHandler().sendEmptyMessage(TVChartActivity.HANDLER_STOP_VIDEO);
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets TextureView release the SurfaceTexture; nothing else here does.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * The texture view stays GONE until play shows it, so this callback depends on play having
     * already stored videoItem.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        startPlayback(surfaceTexture, videoItem);
    }

    public void showLayout() {
        videoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * stop runs first, so hiding the layout always releases the player.
     */
    public void hideLayout() {
        stop();

        videoLayout.setVisibility(View.GONE);
    }
}
