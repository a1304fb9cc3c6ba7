// Stand-in for LiteHttp (com.litesuits.http), which no registry here serves: only the members
// this project calls, written from its calls.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/** What LiteHttp.executeAsync sends: url, method (GET unless set), optional JSON body, listener. */
public abstract class AbstractRequest<T> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    protected HttpMethods method = HttpMethods.Get;
    protected JsonBody body;
    protected HttpListener<T> listener;

    protected AbstractRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public HttpListener<T> getHttpListener() {
        return listener;
    }

    /** Reads the body of a 2xx answer into the result; runs on the network thread. */
    public abstract T readBody(ResponseBody body) throws IOException;

    /** The okhttp3 request; userAgent may be null. */
    public Request toOkRequest(String userAgent) {
        Request.Builder builder = new Request.Builder().url(url);
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        if (method == HttpMethods.Post) {
            builder.post(RequestBody.create(JSON, body == null ? "" : body.getJson()));
        }
        return builder.build();
    }

    /** Method, url and body, for logs. */
    public String reqToString() {
        return method + " " + url + (body == null ? "" : " " + body.getJson());
    }
}
