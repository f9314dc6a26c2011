/*
 * Text control of the IAB player (learn-more label, text countdown) styled from a ViewStyle:
 * text colour, background colour and corner radius.
 */
package com.ralrero.iab.vast.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.ralrero.iab.utils.Styleable;
import com.ralrero.iab.utils.ViewStyle;

public class IabTextView extends android.widget.TextView implements Styleable {

    public IabTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.WHITE);
    }

    @Override
    public void setStyle(@NonNull ViewStyle style) {
        if (style.hasTextColor()) {
            setTextColor(style.getTextColor());
        }
        if (style.hasBackgroundColor()) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(style.getBackgroundColor());
            background.setCornerRadius(style.getCornerRadius(getContext()));
            setBackground(background);
        }
    }
}
