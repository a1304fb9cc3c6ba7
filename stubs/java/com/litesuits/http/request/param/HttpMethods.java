// Stand-in for LiteHttp (com.litesuits.http), which no registry here serves: only the members
// this project calls, written from its calls.
package com.litesuits.http.request.param;

public enum HttpMethods {
    Get,
    Post
}
