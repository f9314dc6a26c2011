/*
 * Single callback that delivers one key string and one value string as a result.
 */
package com.ixtefen.app.listener;

public interface StringPairListener {

    void onResult(String key, String value);
}
