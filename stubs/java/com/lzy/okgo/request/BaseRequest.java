// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry here serves: only the members this
// project calls, written from its calls.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One HTTP request. execute sends it with okhttp3 and calls the callback on the main thread:
 * onBefore at once, then onSuccess with the converted body for a 2xx answer, else onError
 * (response null when no answer came).
 */
public abstract class BaseRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected final String url;
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** The tag goes on the okhttp3 request. */
    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** The okhttp3 request to send, started from url and tag. */
    protected abstract Request buildRequest(Request.Builder builder);

    public <T> void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onBefore(this);
        final Request request;
        try {
            request = buildRequest(new Request.Builder().url(url).tag(tag));
        } catch (final RuntimeException e) {
            // A null or malformed url: reported like a failed call.
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    final T result = callback.convertResponse(response);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result, call, response);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
