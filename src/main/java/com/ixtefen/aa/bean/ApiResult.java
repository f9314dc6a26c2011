package com.ixtefen.aa.bean;

import java.io.Serializable;

/** The server's response envelope: a code (0 = success), a message, a timestamp and the payload. */
public class ApiResult<T> implements Serializable {

    public int code = 0;
    public String message = "";
    public long timestamp = 0L;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
