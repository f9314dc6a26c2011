/*
 * Holds one native ad asset: an optional icon, non-null text, and integer width and height, read
 * through plain getters. The fields are public and mutable, so the getters return whatever was
 * written last.
 */
package com.quarilin.ads.mediation.nativeads;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NativeAdAsset {
    @Nullable
    public Drawable icon;
    public int height;
    @NonNull
    public String text;
    public int width;

    @Nullable
    public final Drawable getIcon() {
        return this.icon;
    }

    public final int getHeight() {
        return height;
    }

    @NonNull
    public final String getText() {
        return this.text;
    }

    public final int getWidth() {
        return width;
    }
}
