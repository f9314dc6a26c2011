/*
 * Stand-in for the Pangle dynamic renderer's theme receiver: keeps the theme status (0 light,
 * 1 dark) that a broadcast carries and tells its listeners.
 */
package com.bytedance.sdk.component.adexpress.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

public class ThemeStatusBroadcastReceiver extends BroadcastReceiver {
    public interface Listener {
        void onThemeChanged(int status);
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public volatile int status;

    public void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        status = intent.getIntExtra("theme_status_change", 0);
        for (Listener listener : listeners) {
            listener.onThemeChanged(status);
        }
    }
}
