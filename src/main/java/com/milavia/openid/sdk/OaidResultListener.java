/*
 * Receives the final identifier from OaidRetryTask, which may be null.
 */
package com.milavia.openid.sdk;

public interface OaidResultListener {
    void onOaidLoaded(String oaid);
}
