// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry here serves: only the members this
// project calls, written from its calls.
package com.lzy.okgo.request;

import okhttp3.Request;

/** A GET request. */
public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.get().build();
    }
}
