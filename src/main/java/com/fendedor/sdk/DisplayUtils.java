/*
 * Display helpers of the jyOs SDK.
 */
package com.fendedor.sdk;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    public static int getScreenWidth(WindowManager wm) {
        return metrics(wm).widthPixels;
    }

    public static int getScreenHeight(WindowManager wm) {
        return metrics(wm).heightPixels;
    }

    public static boolean isApiLevelAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    private static DisplayMetrics metrics(WindowManager wm) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }
}
