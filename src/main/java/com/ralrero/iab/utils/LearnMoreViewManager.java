/*
 * Shows a text view whose label comes from the style's text format, falling back to "Learn more"
 * when that format is null or empty.
 */
package com.ralrero.iab.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrero.iab.vast.view.IabTextView;

public class LearnMoreViewManager extends BaseViewManager<IabTextView> {

    public LearnMoreViewManager(@Nullable View.OnClickListener clickListener) {
        super(clickListener);
    }

    @Override
    @NonNull
    public ViewStyle resolveParams(@NonNull Context context, @Nullable ViewStyle params) {
        // The argument is ignored here; show merges the caller's style onto this fixed preset
        // afterwards.
        return StylePresets.textInsetStyle;
    }

    @Override
    public void onBind(@NonNull Context context, @NonNull IabTextView view, @NonNull ViewStyle params) {
        super.onBind(context, view, params);
        // Runs on every show and refresh, so a changed text format relabels a reused view.
        view.setText(!TextUtils.isEmpty(params.getTextFormat())
                ? params.getTextFormat()
                : "Learn more");
    }

    @Override
    @NonNull
    public IabTextView createView(@NonNull Context context, @NonNull ViewStyle params) {
        return new IabTextView(context);
    }
}
