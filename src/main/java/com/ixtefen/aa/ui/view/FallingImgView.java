/*
 * Animates a list of FallingSprite objects over this view. startFalling waits for the next
 * pre-draw pass and then posts spawnSprites, which adds count new sprites built from the sample
 * sprite's builder and sized to the view. onDraw draws every sprite and, while the list is
 * non-empty, schedules invalidateTask 5 ms later. This produces a redraw loop that keeps running
 * as long as the list holds sprites.
 */
package com.ixtefen.aa.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class FallingImgView extends View {

    public List<FallingSprite> items;
    public Context context;
    public int width;
    public int height;

    public Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public FallingImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initItems();
    }

    /**
     * EXACTLY uses the spec size, AT_MOST caps the default at the spec size, and any other mode
     * keeps the default; for example, default 1000 with AT_MOST 800 gives 800.
     */
    public final int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    public final void initItems() {
        items = new ArrayList<>();
    }

    public void startFalling(final FallingSprite sprite, final int count) {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so spawning happens once per startFalling call, and
                // posting defers it until after this draw pass, when the size is known.
                getViewTreeObserver().removeOnPreDrawListener(this);
                post(() -> spawnSprites(count, sprite));
                return true;
            }
        });
    }

    private void spawnSprites(int count, FallingSprite sprite) {
        // Sizes cached by onMeasure are used when set. A zero falls back to the current layout
        // size, and anything still non-positive is clamped to 1 so each sprite gets a usable area.
        if (height == 0) {
            height = getHeight();
        }
        if (width == 0) {
            width = getWidth();
        }
        for (int i = 0; i < count; i++) {
            if (width <= 0) {
                width = 1;
            }
            if (height <= 0) {
                height = 1;
            }
            FallingSprite spawned = new FallingSprite(sprite.builder, width, height);
            items.add(spawned);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).draw(canvas);
            }
            // Each frame reposts invalidateTask after 5 ms, so drawing repeats as long as the list
            // is non-empty.
            getHandler().postDelayed(invalidateTask, 5);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Defaults of 600 wide by 1000 high apply unless the parent gives an exact or smaller
        // size. The result replaces super's measurement and is cached in width and height for
        // spawnSprites.
        int specHeight = 1000;
        int specWidth = 600;
        int h = measureDimension(specHeight, heightMeasureSpec);
        int w = measureDimension(specWidth, widthMeasureSpec);

        setMeasuredDimension(w, h);
        width = w;
        height = h;
    }
}
