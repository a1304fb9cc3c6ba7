package com.torrinia.framework.vo;

import com.google.gson.GsonBuilder;
import com.torrinia.framework.common.Constants;

import java.io.Serializable;

public abstract class BaseVO implements Serializable {

    /**
     * Dates are written with Constants.dateFormat; a new Gson is built on each call.
     */
    public String ToJson() {
        return new GsonBuilder().setDateFormat(Constants.dateFormat).create().toJson(this);
    }
}
