/*
 * Draws a vertical index bar of letters stacked in equal-height rows, each centered across the
 * view's width, and maps the touch y position to a row. Touch down and move select the row under
 * the finger, redraw it in the selected color and report its letter to the listener. Touch up
 * clears the selection and calls onReleased. letters must be filled before the first size change,
 * because the row height is the view height divided by its count.
 */
package com.ixtefen.aa.ui.view.CountryPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixtefen.aa.R;

import java.util.ArrayList;

public class SideBarView extends View {

    public ArrayList<String> letters = new ArrayList<>();
    public int selectedIndex = -1;
    public Paint paint;
    public int itemHeight;
    public int itemWidth;
    public OnLetterChangeListener letterChangeListener;
    /**
     * Added to the row height before halving, so it moves every baseline down by half its value;
     * it stays 0 unless set directly.
     */
    public float letterOffset;
    /**
     * Starts at 0, so letters have no usable size until setLetterSize is called.
     */
    public int textSize = 0;
    public int selectedColor;
    public int normalColor;

    public SideBarView(Context context) {
        super(context);
        initView();
    }

    public SideBarView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    private void initView() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalColor = getContext().getResources().getColor(R.color.black);
        selectedColor = getContext().getResources().getColor(R.color.black);
    }

    public OnLetterChangeListener getOnLetterChangeListener() {
        return letterChangeListener;
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(textSize);
        float letterWidth;
        int i = 0;

        while (i < letters.size()) {
            String str = letters.get(i);
            letterWidth = paint.measureText(str);

            float startX = (itemWidth - letterWidth) * 0.5f;
            // The baseline sits half a row plus half the offset into row i; with itemHeight 20,
            // letterOffset 10 and i of 2, that is 40 + 15 = 55.
            float startY = itemHeight * i + (itemHeight + letterOffset) * 0.5f;

            if (i == selectedIndex) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(normalColor);
            }
            canvas.drawText(str, startX, startY, paint);
            i++;
        }
    }

    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemWidth = getMeasuredWidth();
        // This is integer division, so leftover pixels at the bottom belong to no row; 250 pixels
        // over 12 letters gives rows of 20, leaving 10 spare.
        itemHeight = getMeasuredHeight() / letters.size();
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // getY is cast before the division, so y 45 with rows of 20 gives row 2. Any y
                // above -20 gives row 0, because integer division truncates toward zero.
                // itemHeight must be non-zero.
                int newSelectedIndex = (int) event.getY() / itemHeight;

                // The index is stored even when it is out of range; no letter is then highlighted
                // and the listener is not called.
                selectedIndex = newSelectedIndex;

                if (selectedIndex >= 0 && selectedIndex <= letters.size() - 1) {
                    if (letterChangeListener != null) {
                        letterChangeListener.onLetterChanged(letters.get(selectedIndex));
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();

                if (letterChangeListener != null) {
                    letterChangeListener.onReleased();
                }
                return true;
        }
        // Every other action is consumed without changing the selection.
        return true;
    }

    public void setLetterSize(int letterSize) {
        // An unchanged size returns early, so repeated calls cause no redraw.
        if (this.textSize == letterSize) {
            return;
        }
        this.textSize = letterSize;
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener letterChangeListener) {
        this.letterChangeListener = letterChangeListener;
    }

    public interface OnLetterChangeListener {
        void onReleased();
        void onLetterChanged(String letter);
    }
}
