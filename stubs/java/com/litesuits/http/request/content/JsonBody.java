// Stand-in for LiteHttp (com.litesuits.http), which no registry here serves: only the members
// this project calls, written from its calls.
package com.litesuits.http.request.content;

import com.google.gson.Gson;

/** A request body: the object serialised to JSON with Gson when the body is made. */
public class JsonBody {

    private final String json;

    public JsonBody(Object data) {
        this.json = new Gson().toJson(data);
    }

    public String getJson() {
        return json;
    }
}
