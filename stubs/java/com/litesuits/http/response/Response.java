// Stand-in for LiteHttp (com.litesuits.http), which no registry here serves: only the members
// this project calls, written from its calls.
package com.litesuits.http.response;

import android.util.Log;

import com.litesuits.http.exception.HttpException;

/** The outcome of one request, as given to its listener. */
public class Response<T> {

    private final String url;
    private final int httpCode;
    private final T result;
    private final HttpException exception;

    /** httpCode is 0 when no answer came; exception is null on success. */
    public Response(String url, int httpCode, T result, HttpException exception) {
        this.url = url;
        this.httpCode = httpCode;
        this.result = result;
        this.exception = exception;
    }

    /** Logs the url, HTTP status, result and exception. */
    public void printInfo() {
        Log.i("LiteHttp", "url: " + url + ", http code: " + httpCode + ", result: " + result
                + ", exception: " + exception);
    }
}
