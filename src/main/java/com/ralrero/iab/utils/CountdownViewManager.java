/*
 * Shows one of three countdown views chosen by the style type and pushes progress into whichever
 * one is current. The same type strings pick both the preset in resolveParams and the view class
 * in createView. Because isTypeChanged compares types, switching between text, circular and linear
 * styles builds a new view. A type ending in "reverse" flips the direction each view counts in
 * updateProgress.
 */
package com.ralrero.iab.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrero.iab.vast.view.CircleCountdownView;
import com.ralrero.iab.vast.view.LinearCountdownView;
import com.ralrero.iab.vast.view.TextCountdownView;

public class CountdownViewManager extends BaseViewManager<View> {

    public CountdownViewManager(@Nullable View.OnClickListener clickListener) {
        super(clickListener);
    }

    public void updateProgress(float progress, int current, int max) {
        if (params == null) return;
        // Any type ending in "reverse" counts, covering both the text and circular variants.
        boolean reverse = params.getType() != null && params.getType().endsWith("reverse");
        if (view instanceof TextCountdownView) {
            TextCountdownView countdownView = (TextCountdownView) view;
            if (max == 0) {
                countdownView.setText("");
            } else {
                // Shows the remaining units when reversed and the current count otherwise, never
                // below 1; for example max 10 and current 10 reversed gives 0, shown as 1.
                countdownView.setRemaining(Math.max(1, reverse ? max - current : current));
            }
        } else if (view instanceof CircleCountdownView) {
            CircleCountdownView countdownView = (CircleCountdownView) view;
            if (reverse) {
                countdownView.updateProgress(progress, max == 0 ? 0 : Math.max(1, max - current));
            } else {
                // The non-reversed circle takes the complement, so progress 30 is passed as 70.
                countdownView.updateProgress(100 - progress, current);
            }
        } else if (view instanceof LinearCountdownView) {
            LinearCountdownView countdownView = (LinearCountdownView) view;
            countdownView.updateProgress(reverse ? 100 - progress : progress);
        }
    }

    @NonNull
    @Override
    public View createView(@NonNull Context context, @NonNull ViewStyle params) {
        if ("text".equals(params.getType()) || "text-reverse".equals(params.getType())) {
            return new TextCountdownView(context);
        } else if ("circular".equals(params.getType()) || "circular-reverse".equals(params.getType())) {
            return new CircleCountdownView(context);
        } else {
            return new LinearCountdownView(context);
        }
    }

    @Override
    @NonNull
    public ViewStyle resolveParams(@NonNull Context context, @Nullable ViewStyle params) {
        if (params == null) {
            // Null and unknown types both fall back to the linear preset, matching the linear
            // default in createView.
            return StylePresets.linearStyle;
        } else if ("text".equals(params.getType()) || "text-reverse".equals(params.getType())) {
            return StylePresets.linearTextStyle;
        } else if ("circular".equals(params.getType()) || "circular-reverse".equals(params.getType())) {
            return StylePresets.circularBottomStyle;
        }
        return StylePresets.linearStyle;
    }
}
