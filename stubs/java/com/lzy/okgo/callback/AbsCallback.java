// Stand-in for OkGo 2.x (com.lzy.okgo), which no registry here serves: only the members this
// project calls, written from its calls.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/** What BaseRequest.execute calls. All methods but convertResponse run on the main thread. */
public abstract class AbsCallback<T> {

    /** Called by execute before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns a 2xx answer into the result; runs on the network thread. */
    public abstract T convertResponse(Response response) throws Exception;

    /** The response's body is already closed; t holds what was read from it. */
    public abstract void onSuccess(T t, Call call, Response response);

    /**
     * Failure: no answer (response null), a non-2xx answer, or a body that could not be read;
     * call and response are both null when the url was null or malformed. The response's body
     * is already closed.
     */
    public void onError(Call call, Response response, Exception e) {
        Log.w("OkGo", "request failed" + (response != null ? ", HTTP " + response.code() : ""), e);
    }
}
