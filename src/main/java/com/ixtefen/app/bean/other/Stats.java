/*
 * Serializable holder of one int value with accessors; applyLabel takes a string and has an empty
 * body.
 */
package com.ixtefen.app.bean.other;

import galmenex.SerializableBase;

public class Stats extends SerializableBase {
    public int value;

    public void applyLabel(String str) {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int i) {
        value = i;
    }
}
