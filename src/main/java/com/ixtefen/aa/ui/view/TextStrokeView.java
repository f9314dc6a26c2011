/*
 * Draws an outline behind the view's own text by keeping a second AutoTextFitView in step with it:
 * that view is built from the same attributes and gets the same text, measure specs, layout bounds
 * and layout params. On every draw it is painted first, with a fill-and-stroke paint in
 * strokeColor, and then this view's text is drawn on top. Stroke color and width are read from the
 * TextStrokeView styleable.
 */
package com.ixtefen.aa.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import com.ixtefen.aa.R;
import com.ixtefen.aa.ui.view.TextAutoView.AutoTextFitView;

public class TextStrokeView extends AutoTextFitView {

    public int strokeColor = 0x40000000; //描边颜色
    //描边类
    public AutoTextFitView strokeView = null;
    //描边的大小
    public int strokeWidth = 6;

    public TextStrokeView(Context context) {
        this(context, null);
    }

    public TextStrokeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextStrokeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TextStrokeView);
        // Both values are read as plain integers, and the defaults match the field initializers,
        // so a view without these attributes behaves the same as one built in code.
        strokeColor = typedArray.getInt(R.styleable.TextStrokeView_strokeColor, 0x40000000);
        strokeWidth = typedArray.getInt(R.styleable.TextStrokeView_strokeWidth, 6);

        typedArray.recycle();

        // Built from the same attribute set and style as this view, so both start with the same
        // text styling; only one line is allowed and the text is centered.
        strokeView = new AutoTextFitView(context, attrs, defStyle);
        strokeView.setGravity(Gravity.CENTER);
        strokeView.setMaxLines(1);
    }

    //画描边
    public void applyStroke() {
        // Runs on every onDraw, so later changes to strokeWidth, strokeColor or this view's
        // gravity show on the next draw without any other call.
        TextPaint paint = strokeView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokeView.setTextColor(strokeColor);
        strokeView.setGravity(getGravity());
    }

    //设置描边颜色
    public void setStrokeColor(int value) {
        strokeColor = value;
        strokeView.setTextColor(value);
    }

    @Override
    public void onDraw(Canvas canvas) {
        applyStroke();
        // The outline is drawn before super.onDraw so that this view's fill text lies on top of
        // the thicker stroked copy.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    /**
     * The text set here lasts only until the next onMeasure, which puts this view's own text back
     * whenever the two differ.
     */
    public void setBackgroundText(String text) {
        strokeView.setText(text);
    }

    public void setCustomTypeface(Typeface typefaceStroke) {
        strokeView.setTypeface(typefaceStroke);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence strokeString = strokeView.getText();
        // The text is copied only when it differs, so a measure pass that finds the texts equal
        // does not post another redraw.
        if (strokeString == null || !strokeString.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        // The inner view is measured with the same specs so that its size, and the position of its
        // centered text, match this view.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        strokeView.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        strokeView.setLayoutParams(params);
        super.setLayoutParams(params);
    }
}
