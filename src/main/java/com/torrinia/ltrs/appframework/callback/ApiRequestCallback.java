/*
 * Receives the raw response body of a request as one string.
 */
package com.torrinia.ltrs.appframework.callback;

public interface ApiRequestCallback {

    void onResult(String response);
}
