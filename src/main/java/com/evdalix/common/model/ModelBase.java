/*
 * Reply wrapper with getters only. code, message, errorMsg and success describe the outcome, and
 * data carries the payload typed by T, so one class covers replies of any shape.
 */
package com.evdalix.common.model;

/**
 * 接口返回的统一外层结构, data 为具体内容
 */
public class ModelBase<T> {
    private int code;
    private String message;
    private String errorMsg;
    private boolean success;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
