// Reads an rtmp stream for VideoPlayerWidget; its Factory is what the widget passes to
// ExtractorMediaSource. With the ExoPlayer stand-in (stubs/), which reads no media, neither
// reads anything.
package com.torrinia.tvchart11x5.datasource;

import com.google.android.exoplayer2.upstream.DataSource;

public class RtmpDataSource implements DataSource {

    public static class Factory implements DataSource.Factory {
    }
}
