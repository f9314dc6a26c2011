/*
 * Generic callback delivering a single value of type T.
 */
package com.milavia.report.sdk;

public interface ValueCallback<T> {
    void onValue(T value);
}
