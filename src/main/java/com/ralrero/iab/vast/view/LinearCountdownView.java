/*
 * Countdown drawn as a horizontal bar filled to the progress (0-100).
 */
package com.ralrero.iab.vast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralrero.iab.utils.Styleable;
import com.ralrero.iab.utils.ViewStyle;

public class LinearCountdownView extends View implements Styleable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public LinearCountdownView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public void updateProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void setStyle(@NonNull ViewStyle style) {
        if (style.hasTextColor()) {
            paint.setColor(style.getTextColor());
        }
        if (style.hasBackgroundColor()) {
            setBackgroundColor(style.getBackgroundColor());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
