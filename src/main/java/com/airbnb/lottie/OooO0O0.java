/*
 * Callback that maps an o00000O asset to a Bitmap, or to null.
 */
package com.airbnb.lottie;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface OooO0O0 {

    @Nullable
    Bitmap OooO00o(o00000O lottieImageAsset);
}
