// Stand-in for LiteHttp (com.litesuits.http), which no registry here serves: only the members
// this project calls, written from its calls.
package com.litesuits.http.listener;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

/** Outcome of a request, called on the main thread. Both methods do nothing unless overridden. */
public abstract class HttpListener<T> {

    public void onSuccess(T data, Response<T> response) {
    }

    public void onFailure(HttpException e, Response<T> response) {
    }
}
