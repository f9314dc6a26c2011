/*
 * Stand-in for the Pangle SDK's weak handler: forwards each message to a callback that it holds
 * weakly.
 */
package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class y extends Handler {
    public WeakReference<a> a;

    public interface a {
        void a(Message msg);
    }

    public y(Looper looper, a callback) {
        super(looper);
        this.a = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        a callback = a == null ? null : a.get();
        if (callback != null && msg != null) {
            callback.a(msg);
        }
    }
}
