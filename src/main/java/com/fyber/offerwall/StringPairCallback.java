/*
 * Base for callbacks that receive one event as a key string and a value string.
 */
package com.fyber.offerwall;

public abstract class StringPairCallback {

    public abstract void onEvent(String key, String value);

}
