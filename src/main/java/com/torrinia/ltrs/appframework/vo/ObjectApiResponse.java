package com.torrinia.ltrs.appframework.vo;

/**
 * A response whose Data is a value of type T.
 */
public class ObjectApiResponse<T> extends BaseApiResponse {

    public T Data;

    @SuppressWarnings("unchecked")
    public ObjectApiResponse<T> fromJson(String json, Class<T> dataType) {
        return (ObjectApiResponse<T>) BaseApiResponse.fromJson(json,
                com.google.gson.reflect.TypeToken.getParameterized(ObjectApiResponse.class, dataType).getType());
    }
}
