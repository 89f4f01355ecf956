// Stand-in for the OkGo library (com.lzy.okgo, not served): only the members this app calls.
package com.lzy.okgo.model;

/**
 * What a callback gets: the converted body (the raw response text unless the callback converts
 * it otherwise), or the failure.
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
