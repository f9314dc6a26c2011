/*
 * Builds a countdown view from a style. A style of type "text" yields a TextCountdownView with the
 * default text style, while a null style or any other type yields a CircleCountdownView with the
 * circular style. Once the view exists, updateCountdown pushes timer values into whichever of the
 * two the inherited view field holds.
 */
package com.ralrero.iab.utils;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrero.iab.vast.view.CircleCountdownView;
import com.ralrero.iab.vast.view.TextCountdownView;

public class CountdownViewFactory extends BaseViewManager<View> {

    public CountdownViewFactory(@Nullable View.OnClickListener listener) {
        super(listener);
    }

    @NonNull
    @Override
    public View createView(@NonNull Context context, @NonNull ViewStyle style) {
        if ("text".equals(style.getType())) {
            return new TextCountdownView(context);
        } else {
            return new CircleCountdownView(context);
        }
    }

    @NonNull
    @Override
    public ViewStyle resolveParams(@NonNull Context context, @Nullable ViewStyle viewStyle) {
        if (viewStyle == null || !"text".equals(viewStyle.getType())) {
            return StylePresets.circularStyle;
        } else {
            return StylePresets.textStyle;
        }
    }

    /**
     * Does nothing when the view is null or of another type. At zero the text view is blanked
     * rather than showing 0, while the circle gets both values to draw its progress.
     */
    public void updateCountdown(int totalDuration, int timeLeft) {
        if (view instanceof TextCountdownView) {
            TextCountdownView countdownView = (TextCountdownView) view;
            if (timeLeft == 0) {
                countdownView.setText("");
            } else {
                countdownView.setRemaining(timeLeft);
            }
        } else if (view instanceof CircleCountdownView) {
            CircleCountdownView countdownView = (CircleCountdownView) view;
            countdownView.updateProgress(totalDuration, timeLeft);
        }
    }
}
