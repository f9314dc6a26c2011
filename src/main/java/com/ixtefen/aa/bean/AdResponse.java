package com.ixtefen.aa.bean;

import java.io.Serializable;

/** The code and message of a server answer that the event listener reports. */
public class AdResponse implements Serializable {

    public int code;
    public String message = "";

    public AdResponse() {
    }

    public AdResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
