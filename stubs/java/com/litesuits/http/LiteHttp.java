// Stand-in for LiteHttp (com.litesuits.http), which no registry here serves: only the members
// this project calls, written from its calls.
package com.litesuits.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * Sends requests with okhttp3. The request's listener is called on the main thread: onSuccess
 * for a 2xx answer whose body could be read, else onFailure.
 */
public class LiteHttp {

    private final HttpConfig config;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public LiteHttp(HttpConfig config) {
        this.config = config;
    }

    public static HttpConfig build(Context context) {
        return new HttpConfig(context);
    }

    public <T> void executeAsync(final AbstractRequest<T> request) {
        if (config.debugged) {
            Log.d("LiteHttp", request.reqToString());
        }
        if (config.detectNetwork && !networkConnected()) {
            fail(request, 0, "no network connected", null);
            return;
        }
        okhttp3.Request okRequest;
        try {
            okRequest = request.toOkRequest(config.userAgent);
        } catch (RuntimeException e) {
            // A null or malformed url.
            fail(request, 0, e.toString(), e);
            return;
        }
        client.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(request, 0, e.toString(), e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response answer) {
                int code = answer.code();
                try {
                    if (answer.isSuccessful()) {
                        T data = request.readBody(answer.body());
                        deliver(request, new Response<T>(request.getUrl(), code, data, null), data, null);
                    } else {
                        fail(request, code, "HTTP " + code, null);
                    }
                } catch (IOException e) {
                    fail(request, code, e.toString(), e);
                } finally {
                    answer.close();
                }
            }
        });
    }

    private boolean networkConnected() {
        ConnectivityManager cm = (ConnectivityManager) config.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** code is the HTTP status, 0 when no answer came. */
    private <T> void fail(AbstractRequest<T> request, int code, String message, Throwable cause) {
        HttpException e = new HttpException(message, cause);
        deliver(request, new Response<T>(request.getUrl(), code, null, e), null, e);
    }

    /** Calls the listener on the main thread; e == null means success. */
    private <T> void deliver(AbstractRequest<T> request, final Response<T> response, final T data,
                             final HttpException e) {
        if (config.debugged) {
            response.printInfo();
        }
        final HttpListener<T> listener = request.getHttpListener();
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (e == null) {
                    listener.onSuccess(data, response);
                } else {
                    listener.onFailure(e, response);
                }
            }
        });
    }
}
