/*
 * An ad's size in density-independent pixels; width and height are given in pixels for the
 * screen of the context they are measured for. Its size type names the kind of size in ad requests.
 */
package com.quarilin.ads.base;

import android.content.Context;

import androidx.annotation.NonNull;

public final class SizeInfo {
    private final int width;
    private final int height;

    public SizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Type getSizeType() {
        return Type.FIXED;
    }

    public int getWidth(@NonNull Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeight(@NonNull Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    public enum Type {
        FIXED;

        public String a() {
            return name().toLowerCase();
        }
    }
}
