/*
 * Stand-in for the Pangle SDK's global holder: the application context and the SDK settings.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class o {
    private static volatile Context context;
    private static final Settings SETTINGS = new Settings();

    public static void a(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /** The application context: the one set, else the current application. */
    public static Context a() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) context = (Context) app;
            } catch (Exception ignored) {
            }
        }
        return context;
    }

    public static Settings d() {
        return SETTINGS;
    }

    /** Which device fields the SDK may read: all but the ones turned off. */
    public static final class Settings {
        private final Set<String> disabled = new CopyOnWriteArraySet<>();

        public boolean A(String field) {
            return !disabled.contains(field);
        }

        public void a(String field, boolean allowed) {
            if (allowed) disabled.remove(field); else disabled.add(field);
        }
    }
}
