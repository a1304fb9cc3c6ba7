// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry here serves: only
// the members this project calls. It plays nothing.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
