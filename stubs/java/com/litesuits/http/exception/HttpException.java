// Stand-in for LiteHttp (com.litesuits.http), which no registry here serves: only the members
// this project calls, written from its calls.
package com.litesuits.http.exception;

/** Why a request failed: no network, no answer, a non-2xx answer, or an unreadable body. */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
