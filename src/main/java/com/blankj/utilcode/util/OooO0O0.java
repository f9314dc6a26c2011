/*
 * Copies the xdpi of the system Resources' display metrics into every DisplayMetrics object
 * reachable from those Resources. OooO00o, or the Runnable returned by OooO0o, reads
 * Resources.getSystem()'s xdpi and passes it to OooO0O0. OooO0O0 writes the value to that object's
 * metrics and to Utils.getApp().getResources().getDisplayMetrics(), then updates the
 * DisplayMetrics fields by reflection. The first pass scans the Resources class hierarchy and
 * caches the matching fields in the static OooO00o list; later calls only reread and update those
 * cached fields.
 */
package com.blankj.utilcode.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class OooO0O0 {

    /**
     * Null until the first scan and never rebuilt afterwards, so the fields found on the first
     * Resources class are reused on every later call.
     */
    public static List<Field> OooO00o = null;

    public static void OooO00o() {
        OooO0oO();
    }

    public static void OooO0O0(@NonNull Resources resources, float xdpi) {
        resources.getDisplayMetrics().xdpi = xdpi;
        Utils.getApp()
                .getResources()
                .getDisplayMetrics().xdpi = xdpi;

        OooO0Oo(resources, xdpi);
    }

    // Collects the DisplayMetrics fields of the Resources class hierarchy once and sets their xdpi
    public static void OooO0Oo(Resources resources, float xdpi) {
        if (OooO00o == null) {
            OooO00o = new ArrayList<>();

            Class clazz = resources.getClass();
            Field[] fs = clazz.getDeclaredFields();
            while (true) {
                if (fs == null || fs.length <= 0) break;
                for (Field f : fs) {
                    // isAssignableFrom also matches fields declared with a supertype of
                    // DisplayMetrics. When such a field holds something else, the failed cast in
                    // OooO0o0 is caught and returns null, so the field is not cached.
                    if (f.getType().isAssignableFrom(DisplayMetrics.class)) {
                        f.setAccessible(true);
                        DisplayMetrics metrics = OooO0o0(resources, f);
                        // Only fields that hold a non-null value at scan time are cached.
                        if (metrics != null) {
                            OooO00o.add(f);
                            metrics.xdpi = xdpi;
                        }
                    }
                }
                // Walking up the superclasses also finds fields declared on parent classes. The
                // scan stops at the first class with no declared fields, or once past the top of
                // the hierarchy.
                clazz = clazz.getSuperclass();
                if (clazz == null) break;
                fs = clazz.getDeclaredFields();
            }

        } else {
            OooO0OO(resources, xdpi);
        }
    }

    public static void OooO0OO(Resources resources, float xdpi) {
        for (Field f : OooO00o) {
            try {
                // Read errors, such as a cached field that does not belong to this object's class,
                // are printed and skipped so the remaining fields still update.
                DisplayMetrics metrics = (DisplayMetrics) f.get(resources);
                if (metrics != null) {
                    metrics.xdpi = xdpi;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static DisplayMetrics OooO0o0(Resources resources, Field f) {
        try {
            return (DisplayMetrics) f.get(resources);
        } catch (Exception e) {
            return null;
        }
    }

    public static void OooO0oO() {
        Resources systemResource = Resources.getSystem();
        float systemXdpi = systemResource.getDisplayMetrics().xdpi;
        OooO0O0(systemResource, systemXdpi);
    }

    public static Runnable OooO0o() {
        return new Runnable() {
            @Override
            public void run() {
                OooO0O0.OooO00o();
            }
        };
    }

}
