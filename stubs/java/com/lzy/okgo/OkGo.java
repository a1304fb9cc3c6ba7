// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry here serves: only the members this
// project calls, written from its calls. Requests go through okhttp3; callbacks run on the main thread.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    private static Context context;

    private OkGo() {
    }

    /** Keeps the application, whose files folder FileCallback downloads into. */
    public static void init(Application app) {
        context = app;
    }

    /** The application given to init, or null when init was not called. */
    public static Context getContext() {
        return context;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
