/*
 * Response type with no fields beyond those of BaseApiResponse.
 */
package com.torrinia.tvchart11x5.vo;

import com.torrinia.ltrs.appframework.vo.BaseApiResponse;

public class YLData extends BaseApiResponse {
}
