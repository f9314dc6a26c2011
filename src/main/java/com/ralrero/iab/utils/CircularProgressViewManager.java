/*
 * Shows a CircularProgressBar, using the compact preset as the base for any caller style and the
 * base class's empty onBind.
 */
package com.ralrero.iab.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CircularProgressViewManager extends BaseViewManager<CircularProgressBar> {

    public CircularProgressViewManager(@Nullable View.OnClickListener clickListener) {
        super(clickListener);
    }

    @NonNull
    @Override
    public ViewStyle resolveParams(@NonNull Context context, @Nullable ViewStyle params) {
        return StylePresets.compactStyle;
    }

    @NonNull
    @Override
    public CircularProgressBar createView(@NonNull Context context, @NonNull ViewStyle params) {
        // A fresh bar is built only when show has no view it can reuse.
        return new CircularProgressBar(context);
    }
}
