// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry here serves: only the members this
// project calls, written from its calls.
package com.lzy.okgo.callback;

import okhttp3.Response;

/** Gives the body as text. */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        return response.body().string();
    }
}
