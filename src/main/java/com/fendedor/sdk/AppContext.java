package com.fendedor.sdk;

import android.content.Context;

/** The application context and user id the jyOs SDK works with. */
public class AppContext {
    public static String userId;
    private static Context context;

    public static void init(Context ctx) {
        if (ctx != null && context == null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }
}
