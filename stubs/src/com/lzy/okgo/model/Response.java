// Stand-in for the OkGo library (com.lzy.okgo, not served): only the members this app calls.
package com.lzy.okgo.model;

/**
 * What a callback gets: the converted body (the raw response text unless the callback converts
 * it otherwise); null after a failure.
 */
public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
