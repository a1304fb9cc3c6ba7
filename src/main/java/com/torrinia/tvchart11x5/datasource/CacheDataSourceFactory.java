// The source factory for http videos that VideoPlayerWidget passes to ExtractorMediaSource: a
// disk cache of at most maxCacheBytes, with files of at most maxFileBytes. The ExoPlayer
// stand-in (stubs/) reads no media, so nothing is cached and the limits go unused.
package com.torrinia.tvchart11x5.datasource;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;

public class CacheDataSourceFactory implements DataSource.Factory {

    public CacheDataSourceFactory(Context context, long maxCacheBytes, long maxFileBytes) {
    }
}
