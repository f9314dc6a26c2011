/*
 * Answers whether a permission is granted, returning false for a null context.
 */
package com.milavia.report.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class PermissionChecker {

    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        } else {
            // On API 23 and later, a method is looked up reflectively by decrypted class and
            // method names and invoked on the context. A result of 0 means granted, and any
            // failure yields false.
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    Class<?> clz = Class.forName(StringDecryptor.decrypt("", ""));
                    return (Integer) clz.getMethod(StringDecryptor.decrypt("", ""), String.class).invoke(context, permission) == 0;
                } catch (Throwable e) {
                    return false;
                }
            } else {
                // Older releases ask PackageManager about this app's own package, where 0 is
                // PERMISSION_GRANTED.
                PackageManager packageManager = context.getPackageManager();
                return packageManager.checkPermission(permission, context.getPackageName()) == 0;
            }
        }
    }

    public static String KEY_ONE;
    public static String KEY_TWO;
    public static String KEY_THREE;
}
