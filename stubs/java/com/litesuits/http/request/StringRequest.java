// Stand-in for LiteHttp (com.litesuits.http), which no registry here serves: only the members
// this project calls, written from its calls.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;

import java.io.IOException;

import okhttp3.ResponseBody;

/** A request whose result is the body as text. */
public class StringRequest extends AbstractRequest<String> {

    public StringRequest(String url) {
        super(url);
    }

    public StringRequest setMethod(HttpMethods method) {
        this.method = method;
        return this;
    }

    public StringRequest setHttpBody(JsonBody body) {
        this.body = body;
        return this;
    }

    public StringRequest setHttpListener(HttpListener<String> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public String readBody(ResponseBody body) throws IOException {
        return body.string();
    }
}
