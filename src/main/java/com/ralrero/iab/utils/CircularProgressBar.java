/*
 * Indeterminate loading indicator of the IAB player: a ring arc that turns while the view is
 * attached, coloured from a ViewStyle.
 */
package com.ralrero.iab.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

public class CircularProgressBar extends View implements Styleable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float startAngle;

    public CircularProgressBar(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4f);
    }

    @Override
    public void setStyle(@NonNull ViewStyle style) {
        if (style.hasTextColor()) {
            paint.setColor(style.getTextColor());
        }
        paint.setStrokeWidth(Math.max(1f, style.getStrokeWidth(getContext())));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2f;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, startAngle, 270f, false, paint);
        startAngle = (startAngle + 6f) % 360f;
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
