package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class TrackingRecord implements Serializable {

    public long timestamp = 0L;
    public String key = "";
    public double price = 0.0d;
    public double ratio = 0.0d;
    public double rate = 0.0d;
    public double score = 0.0d;
    public long elapsed = 0L;
    public String url = "";
    public String name = "";
    public boolean success = false;
    public String label = "";
    public int level = 0;
    public int index = 0;
    public String tag = "";
    public String extra = "";
    public String note = "";
    public String description = "";
    public String source = "";
    public int status = 0;
    public int retries = 0;
    public String category = "";
    public int code = 0;
    public String message = "";

    public long getTimestamp() {
        return timestamp;
    }

    public String getKey() {
        return key;
    }

    public double getPrice() {
        return price;
    }

    public double getRatio() {
        return ratio;
    }

    public double getRate() {
        return rate;
    }

    public double getScore() {
        return score;
    }

    public long getElapsed() {
        return elapsed;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public int getIndex() {
        return index;
    }

    public String getTag() {
        return tag;
    }

    public String getExtra() {
        return extra;
    }

    public String getNote() {
        return note;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public int getRetries() {
        return retries;
    }

    public String getCategory() {
        return category;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The app version the server's record carries (its tag). */
    public String getVersionName() {
        return tag;
    }
}
