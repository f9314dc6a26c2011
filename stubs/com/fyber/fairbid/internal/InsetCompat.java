/* Stand-in for the FairBid SDK's inset helpers: whether a window lays out into the short-edge
 * display cutout, and the cutout's top and bottom safe insets of a view. */
package com.fyber.fairbid.internal;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

public final class InsetCompat {
    private InsetCompat() {
    }

    public static boolean isLayoutInDisplayCutoutShortEdges(Window window) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && window != null
                && window.getAttributes().layoutInDisplayCutoutMode
                == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static int getTopInset(View view) {
        DisplayCutout cutout = cutoutOf(view);
        return cutout != null ? cutout.getSafeInsetTop() : 0;
    }

    public static int getBottomInset(View view) {
        DisplayCutout cutout = cutoutOf(view);
        return cutout != null ? cutout.getSafeInsetBottom() : 0;
    }

    private static DisplayCutout cutoutOf(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || view == null) {
            return null;
        }
        WindowInsets insets = view.getRootWindowInsets();
        return insets != null ? insets.getDisplayCutout() : null;
    }
}
