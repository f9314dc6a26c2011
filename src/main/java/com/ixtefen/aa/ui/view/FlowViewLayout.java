/*
 * Lays out children left to right in rows, starting a new row whenever the next child plus its
 * margins would not fit the width inside the padding. onMeasure measures every visible child and
 * sums the row heights to size the container. onLayout then redoes the row split from the measured
 * sizes, stores the rows in the public lists and places each row according to the alignment. When
 * limit is on, both passes stop after maxLines rows, and onLayout does not place the children past
 * that point. Children are cast to MarginLayoutParams, which the generate methods supply.
 */
package com.ixtefen.aa.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import com.ixtefen.aa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowViewLayout extends ViewGroup {

    /**
     * Holds ALIGNMENT_LEFT, ALIGNMENT_CENTER or ALIGNMENT_RIGHT. Under an RTL default locale the
     * constructor swaps left and right, so a left alignment attribute lays rows out from the
     * right.
     */
    public int alignment;
    public boolean limit;
    /**
     * Row cap, used only while limit is true; two rows by default.
     */
    public int maxLines = 2;
    /**
     * Rows, their heights and their widths are rebuilt from scratch on every onLayout, and entry k
     * of each list describes the same row.
     */
    public List<List<View>> lines = new ArrayList<>();
    public List<Integer> lineHeights = new ArrayList<>();
    public List<Integer> lineWidths = new ArrayList<>();
    /**
     * Scratch row filled during onLayout. After each wrap it points at a new list, so rows already
     * stored in lines are not touched.
     */
    public List<View> currentLine = new ArrayList<>();
    public FlowViewLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public FlowViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowViewLayout);

        // The attribute is read as a raw int and compared against the constants -1, 0 and 1 below;
        // left is the default.
        alignment = a.getInt(R.styleable.FlowViewLayout_alignment, ALIGNMENT_LEFT);
        limit = a.getBoolean(R.styleable.FlowViewLayout_limit, false);
        // Check if the current layout direction is right-to-left (RTL)
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL;
        // Direction comes from the default locale, not from this view's layout direction, so it is
        // fixed when the view is constructed.
        if (isRtl && alignment != ALIGNMENT_CENTER) {
            alignment = alignment == ALIGNMENT_LEFT ? ALIGNMENT_RIGHT : ALIGNMENT_LEFT;
        }

        a.recycle();
    }
    public boolean isLimit() {
        return limit;
    }
    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new MarginLayoutParams(params);
    }
    private static final int ALIGNMENT_LEFT = -1;
    private static final int ALIGNMENT_CENTER = 0;
    private static final int ALIGNMENT_RIGHT = 1;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Row data from the previous pass is discarded so rows follow the current measured sizes.
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        int width = getWidth();

        int lineHeight = 0;
        int lineWidth = 0;
        // Counts the wraps so far, which is also the index of the row being filled.
        int i = 0;
        for (int index = 0, cCount = getChildCount(); index < cCount; index++) {
            View child = getChildAt(index);
            if (child != null && child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            // The wrap test adds the incoming child's margins and compares against the width
            // inside the padding. For example, width 300 with 10px padding on each side leaves
            // 280, so 100px children fit two to a row and the third wraps at 300 > 280.
            if ((cWidth + lineWidth + lp.leftMargin + lp.rightMargin) > (width - getPaddingLeft() - getPaddingRight())) {
                // With limit on and maxLines 2, the second wrap (i == 1) ends the loop. The row
                // being filled becomes the last row, and later children are not placed by this
                // pass.
                if(limit && i == maxLines - 1) break;
                lineHeights.add(lineHeight);
                lines.add(currentLine);
                lineWidths.add(lineWidth);
                // The new row starts with this child's height; the lines below add its width and
                // keep the larger height.
                lineHeight = lp.topMargin + cHeight + lp.bottomMargin;
                currentLine = new ArrayList<>();
                lineWidth = 0;
                i++;
            }
            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            currentLine.add(child);
        }
        // The last row is still open when the loop ends and is flushed here, so lines holds at
        // least one row, possibly an empty one.
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lines.add(currentLine);
        int left = getPaddingLeft();
        int top = getPaddingTop();

        int curLineCunt = lines.size();

        for (int i1 = 0; i1 < curLineCunt; i1++) {
            currentLine = lines.get(i1);
            lineHeight = lineHeights.get(i1);
            lineWidth = lineWidths.get(i1);

            // Each row gets its own starting x from its width. With width 300, 10px padding on
            // each side and a row width of 200: left gives 10, center gives (300-200)/2+10 = 60,
            // and right gives 300-210-10 = 80.
            switch (alignment) {
                case ALIGNMENT_LEFT:
                    left = getPaddingLeft();
                    break;
                case ALIGNMENT_CENTER:
                    left = (width - lineWidth) / 2 + getPaddingLeft();
                    break;
                case ALIGNMENT_RIGHT:
                    left = width - (lineWidth + getPaddingLeft()) - getPaddingRight();
                    // Reversing the stored row puts its first child at the right edge, so
                    // right-aligned rows read from right to left. With the numbers above, the row
                    // ends at 80+200 = 280.
                    Collections.reverse(currentLine);
                    break;
            }

            for (int j = 0, lineCount = currentLine.size(); j < lineCount; j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == GONE) continue;

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // Margins are applied inside the advancing x, so neighbours are separated by the
                // sum of their facing margins.
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();

                child.layout(cl, ct, cr, cb);

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Row heights already include vertical margins, so rows stack with no extra spacing.
            top += lineHeight;
        }
    }

    /**
     * A row is added to width and height only when the next row starts or at the last child, so
     * the last index must flush the open row.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int cCount = getChildCount();
        // Number of rows already added to height, checked against maxLines before each row is
        // added. With maxLines 2, rows 1 and 2 are added at the first two wraps, and the third
        // wrap finds 2 == 2 and stops before adding row 3.
        int currentLine = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            if(child.getVisibility() == GONE) {
                // A GONE last child would otherwise leave the open row uncounted, so the row is
                // flushed here too.
                if(i == cCount - 1) {
                    if (limit) {
                        if (currentLine == maxLines) {
                            setOverFlow(true);
                            break;
                        }else setOverFlow(false);
                    }
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                    currentLine++;
                }
                continue;
            }
            // measureChild sizes the child from its layout params and this view's padding but not
            // its margins, which are added by hand below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int cWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int cHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Unlike in onLayout, cWidth here already includes the horizontal margins.
            if (lineWidth + cWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                if (limit) {
                    if (currentLine == maxLines) {
                        setOverFlow(true);
                        break;
                    }else setOverFlow(false);
                }
                width = Math.max(width, lineWidth);
                height += lineHeight;
                currentLine++;
                lineWidth = cWidth;
                lineHeight = cHeight;
            } else {
                lineWidth += cWidth;
                lineHeight = Math.max(lineHeight, cHeight);
            }

            if (i == cCount - 1) {
                if (limit) {
                    if (currentLine == maxLines) {
                        setOverFlow(true);
                        break;
                    }else setOverFlow(false);
                }
                width = Math.max(lineWidth, width);
                height += lineHeight;
                currentLine++;
            }
        }
        // Under EXACTLY the given size is used; otherwise the widest row plus padding, for example
        // 200 + 10 + 10 = 220.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width + getPaddingLeft() + getPaddingRight(), (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }
    private void setOverFlow(boolean b){
    }

    /**
     * No relayout is requested here, so the new value takes effect on the next measure and layout
     * pass.
     */
    public void setLimit(boolean limit) {
        if (!limit) setOverFlow(false);
        this.limit = limit;
    }
}
