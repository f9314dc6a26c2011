package com.ixtefen.aa.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {

    public int type = 0;
    public String url = "";
    public long timestamp = 0L;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
