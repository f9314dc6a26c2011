/*
 * Reports whether the screen has a notch by calling a utility class through reflection, and only
 * on API levels below P.
 */
package com.fyber.offerwall;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

public final class NotchSupport {
    public static boolean hasNotch(@NonNull final Context context) {
        boolean hasNotch = false;
        // Before Android P, Huawei devices report the notch through a vendor utility class
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            try {
                Class<?> notchUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                // Any failure, such as a missing class, a missing method or a null or non-Boolean
                // result, is caught and leaves the answer false. On P and above the method always
                // returns false.
                hasNotch = (Boolean) notchUtil.getMethod("hasNotchInScreen").invoke(notchUtil);
            } catch (Throwable ignored) {
            }
        }
        return hasNotch;
    }
}
