/*
 * Serializable base subclass whose one method, onEvent, takes an int and has an empty body.
 */
package com.ixtefen.app.bean.other;

import galmenex.SerializableBase;

public class Tracker extends SerializableBase {
    public void onEvent(int i) {
    }
}
