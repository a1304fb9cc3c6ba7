/*
 * Receives the result of an API call: a parsed response or the failure.
 */
package com.torrinia.ltrs.appframework.callback;

import com.torrinia.ltrs.appframework.vo.BaseApiResponse;

public interface ApiCallback {

    void onResponse(BaseApiResponse result);

    void onFailure(Exception ex);
}
