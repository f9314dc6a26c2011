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

    /** The payload as the given bean type, or null when it is not one. */
    public <C> C getData(Class<C> type) {
        return type.isInstance(data) ? type.cast(data) : null;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
