// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry here serves: only the members this
// project calls, written from its calls.
package com.lzy.okgo.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST request; its body is the JSON text given to upJson, or empty. */
public class PostRequest extends BaseRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String json = "";

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public PostRequest tag(Object tag) {
        super.tag(tag);
        return this;
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.post(RequestBody.create(JSON, json)).build();
    }
}
