// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry here serves: only
// the members this project calls. It decodes nothing.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A player that decodes and shows nothing. prepare posts, on the main looper, the states
 * BUFFERING and then READY to the listeners (with a video format of 720x576 from READY on);
 * stop moves to IDLE at once and drops pending states; release drops pending states and
 * listeners. As it decodes no media, each clip ends (ENDED) PLAY_MILLIS after prepare.
 */
public class SimpleExoPlayer implements ExoPlayer {

    /** The fixed play time of every clip. */
    public static final long PLAY_MILLIS = 5000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private Format videoFormat;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /** Nothing is drawn on the surface. */
    public void setVideoSurface(Surface surface) {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void prepare(MediaSource mediaSource) {
        main.removeCallbacksAndMessages(null);
        videoFormat = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                changeState(STATE_BUFFERING);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                videoFormat = new Format(720, 576);
                changeState(STATE_READY);
            }
        });
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeState(STATE_ENDED);
            }
        }, PLAY_MILLIS);
    }

    /** The format of the video being played, null before READY. */
    public Format getVideoFormat() {
        return videoFormat;
    }

    public void stop() {
        main.removeCallbacksAndMessages(null);
        videoFormat = null;
        changeState(STATE_IDLE);
    }

    public void release() {
        main.removeCallbacksAndMessages(null);
        listeners.clear();
        videoFormat = null;
        state = STATE_IDLE;
    }

    private void changeState(int newState) {
        if (newState == state) {
            return;
        }
        state = newState;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, newState);
        }
    }
}
