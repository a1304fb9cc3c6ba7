// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry here serves: only
// the members this project calls. It plays nothing.
package com.google.android.exoplayer2;

/** The size of a video, in pixels. */
public class Format {

    public final int width;
    public final int height;

    Format(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
