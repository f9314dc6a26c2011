/*
 * Serializable pair of key and value strings with plain accessors and no defaults; Request2 keeps
 * a list of these.
 */
package com.ixtefen.app.bean.other;

import java.io.Serializable;

public class Label implements Serializable {
    
    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String str) {
        key = str;
    }

    public void setValue(String str) {
        value = str;
    }
}
