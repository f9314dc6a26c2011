/*
 * Countdown drawn as a ring whose arc shows the progress (0-100) with the seconds left in the
 * middle.
 */
package com.ralrero.iab.vast.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralrero.iab.utils.Styleable;
import com.ralrero.iab.utils.ViewStyle;

public class CircleCountdownView extends View implements Styleable {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private int remaining;

    public CircleCountdownView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(4f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void updateProgress(float progress, int remaining) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        this.remaining = remaining;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public int getRemaining() {
        return remaining;
    }

    @Override
    public void setStyle(@NonNull ViewStyle style) {
        if (style.hasTextColor()) {
            ringPaint.setColor(style.getTextColor());
            textPaint.setColor(style.getTextColor());
        }
        ringPaint.setStrokeWidth(Math.max(1f, style.getStrokeWidth(getContext())));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, ringPaint);
        if (remaining > 0) {
            textPaint.setTextSize(getHeight() / 2.5f);
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(remaining), getWidth() / 2f, y, textPaint);
        }
    }
}
