/*
 * View helpers of the jyOs SDK.
 */
package com.fendedor.sdk;

import android.view.View;

public class ViewUtils {
    /** Shows an overlay control above the views added before it. */
    public static void prepareView(View view) {
        view.bringToFront();
    }
}
