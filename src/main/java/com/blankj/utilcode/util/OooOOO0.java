/*
 * Returns the device model with all whitespace removed, so "AB 12 C" becomes "AB12C", or an empty
 * string when the model is null.
 */
package com.blankj.utilcode.util;

import android.os.Build;

public final class OooOOO0 {

    public static String OooO00o() {
        String model = Build.MODEL;
        if (model != null) {
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }


}
