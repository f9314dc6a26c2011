/*
 * Countdown shown as the number of seconds left, in a rounded box styled from a ViewStyle.
 */
package com.ralrero.iab.vast.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.ralrero.iab.utils.AppUtils;
import com.ralrero.iab.utils.ViewStyle;

public class TextCountdownView extends IabTextView {

    public TextCountdownView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setRemaining(int seconds) {
        setText(String.valueOf(seconds));
    }

    @Override
    public void setStyle(@NonNull ViewStyle style) {
        super.setStyle(style);
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.hasBackgroundColor() ? style.getBackgroundColor() : Color.argb(128, 0, 0, 0));
        background.setCornerRadius(style.getCornerRadius(getContext()));
        background.setStroke(AppUtils.dpToPx(getContext(), 1), getCurrentTextColor());
        setBackground(background);
    }
}
