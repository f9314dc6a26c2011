package com.fendedor.sdk;

import android.content.Context;
import android.util.Log;

/** Logging and unit helpers of the jyOs SDK. */
public class AdLog {
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? "jyOs" : tag, message == null ? "" : message);
    }

    /** MRAID features this SDK's ad views support: inline video only. */
    public static boolean isFeatureSupported(String feature) {
        return "inlineVideo".equals(feature);
    }

    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
