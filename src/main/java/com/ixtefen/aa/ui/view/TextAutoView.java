package com.ixtefen.aa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/** Text views whose text size shrinks to fit their width. */
public final class TextAutoView {

    private TextAutoView() {
    }

    /** A one-size text view that scales its text down (not below 8sp) until one line fits. */
    public static class AutoTextFitView extends AppCompatTextView {

        public float maxTextSize;

        public AutoTextFitView(Context context) {
            this(context, null);
        }

        public AutoTextFitView(Context context, AttributeSet attrs) {
            this(context, attrs, android.R.attr.textViewStyle);
        }

        public AutoTextFitView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            maxTextSize = getTextSize();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            if (available <= 0 || getText() == null) {
                return;
            }
            float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
            float size = maxTextSize;
            float current = getTextSize();
            getPaint().setTextSize(size);
            while (size > minSize && getPaint().measureText(getText().toString()) > available) {
                size -= 1f;
                getPaint().setTextSize(size);
            }
            getPaint().setTextSize(current);
            if (size != current) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
