/*
 * Holds the decoded envelope of a backend answer, and RetrofitClient's Gson converter fills the
 * three fields by name. Because data is declared as Object, Gson turns a JSON object into a map
 * and a JSON number into a Double.
 */
package com.lorbetro.tqtyh.net.util;

/**
 * Envelope of every answer: {"code":1,"message":"...","data":...}; code 1 is success.
 */
public class BaseResponse {

    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
