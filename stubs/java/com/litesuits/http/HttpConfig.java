// Stand-in for LiteHttp (com.litesuits.http), which no registry here serves: only the members
// this project calls, written from its calls.
package com.litesuits.http;

import android.content.Context;

/** Settings of a LiteHttp, made by LiteHttp.build and set in a chain. */
public class HttpConfig {

    final Context context;
    boolean debugged;
    boolean detectNetwork;
    String userAgent;

    HttpConfig(Context context) {
        this.context = context;
    }

    /** When set, each request and its outcome are logged. */
    public HttpConfig setDebugged(boolean debugged) {
        this.debugged = debugged;
        return this;
    }

    /** When set, a request made with no connected network fails at once without being sent. */
    public HttpConfig setDetectNetwork(boolean detectNetwork) {
        this.detectNetwork = detectNetwork;
        return this;
    }

    /** Accepted; the stand-in counts nothing. */
    public HttpConfig setDoStatistics(boolean doStatistics) {
        return this;
    }

    /** Sent as the User-Agent header of every request. */
    public HttpConfig setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }
}
