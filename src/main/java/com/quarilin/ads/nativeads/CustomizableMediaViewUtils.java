/*
 * Static pass-throughs that return a CustomizableMediaView's media width and height from its own
 * getters.
 */
package com.quarilin.ads.nativeads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CustomizableMediaViewUtils {

    public static int getMediaViewWidth(@NonNull CustomizableMediaView customizableMediaView) {
        return customizableMediaView.getMediaWidth();
    }

    @Nullable
    public static int getMediaViewHeight(@NonNull CustomizableMediaView customizableMediaView) {
        return customizableMediaView.getMediaHeight();
    }
}
