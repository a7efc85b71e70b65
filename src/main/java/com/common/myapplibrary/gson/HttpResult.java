/*
 * Holds the server's wrapped reply; Gson fills the fields by name, and callers read them through
 * the getters.
 */
package com.common.myapplibrary.gson;

/**
 * 接口返回的统一结构 {"state","msg","data"}
 * Success is the text state "200" in the body, not the HTTP status.
 */
public class HttpResult<T> {
    private String state;
    private String msg;
    private T data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
