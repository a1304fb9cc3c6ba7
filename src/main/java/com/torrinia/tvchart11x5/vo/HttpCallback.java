/*
 * Receives a request's outcome: the BaseApiResponse on success, or the Exception on failure.
 */
package com.torrinia.tvchart11x5.vo;

import com.torrinia.ltrs.appframework.vo.BaseApiResponse;

public abstract interface HttpCallback {

	public abstract void onSucced(BaseApiResponse resp);

	public abstract void onFailed(Exception ex);
}
