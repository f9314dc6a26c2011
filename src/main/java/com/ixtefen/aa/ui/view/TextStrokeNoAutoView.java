/*
 * Draws an outline behind the text using a second TextView built from the same attributes. That
 * copy's glyphs are painted with a fill-and-stroke paint in strokeColor, then the normal text is
 * drawn over them. onMeasure copies this view's text into the copy and measures it with the same
 * specs, onLayout gives it the same bounds, and setLayoutParams forwards the params, keeping the
 * two aligned.
 */
package com.ixtefen.aa.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixtefen.aa.R;

public class TextStrokeNoAutoView extends AppCompatTextView{

    // Copy of the text drawn behind this view as its outline
    public TextView innerView = null;
    /**
     * Stroke color and stroke width in pixels, overridden by XML attributes; the width is set on
     * the copy's paint before each draw.
     */
    public int strokeColor = 0x40000000;
    public int strokeWidth = 6;

    public TextStrokeNoAutoView(Context context) {
        this(context, null);
    }

    public TextStrokeNoAutoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextStrokeNoAutoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextStrokeNoAutoView);
        strokeColor = a.getInt(R.styleable.TextStrokeNoAutoView_strokeColor, 0x40000000);
        strokeWidth = a.getInt(R.styleable.TextStrokeNoAutoView_strokeWidth, 6);
        a.recycle();
        // Built from the same attrs and style so the text size and padding match; the copy is
        // forced to a single line and LTR direction whatever this view uses.
        innerView = new TextView(context, attrs, defStyle);
        innerView.setTextDirection(TEXT_DIRECTION_LTR);
        innerView.setMaxLines(1);

    }

    public void applyStroke() {
        // Re-applied on every draw, so changes to the fields or to gravity show on the next
        // redraw.
        TextPaint textPaint = innerView.getPaint();
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        innerView.setTextColor(strokeColor);
        innerView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The outline copy is drawn first so the regular text lands on top of it.
        applyStroke();
        innerView.draw(canvas);
        super.onDraw(canvas);
    }

    /**
     * The copy does not follow setTypeface on this view, so a custom font must be set here too for
     * the outline to line up.
     */
    public void setCustomTypeface(Typeface typeface){
        innerView.setTypeface(typeface);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        innerView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = innerView.getText();
        // Text is synced only during measure; postInvalidate makes the outline redraw with the new
        // text.
        if (text == null || !text.equals(getText())) {
            innerView.setText(getText());
            postInvalidate();
        }
        innerView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        innerView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    public void setStrokeColor(int color){
        strokeColor = color;
        innerView.setTextColor(color);
    }

}
