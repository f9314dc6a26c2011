package com.ixtefen.data.bean.net;

import java.io.Serializable;

public class InfoBean implements Serializable {

    public int version = 0;
    public String title = "";
    public String author = "";
    public String subtitle = "";
    public String summary = "";

    public int getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }
}
