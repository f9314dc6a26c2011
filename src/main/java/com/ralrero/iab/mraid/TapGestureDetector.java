/*
 * Detects whether a single tap-up has occurred, keeping a flag that callers read with isSingleTap
 * and clear with reset.
 */
package com.ralrero.iab.mraid;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

public class TapGestureDetector extends GestureDetector {

    @NonNull
    public final TapListener listener;

    public TapGestureDetector(@NonNull Context context) {
        this(context, new TapListener());
    }

    public TapGestureDetector(Context context, @NonNull TapListener listener) {
        super(context, listener);
        this.listener = listener;
        // With long press off, a held touch that stays in the tap region still ends in
        // onSingleTapUp.
        setIsLongpressEnabled(false);
    }

    public boolean isSingleTap() {
        return listener.isSingleTapped();
    }

    public void reset() {
        listener.reset();
    }

    public static class TapListener extends SimpleOnGestureListener {

        /**
         * Stays true after a tap until reset is called, so separate taps are not counted.
         */
        public boolean singleTapped = false;

        public boolean isSingleTapped() {
            return singleTapped;
        }

        public void reset() {
            singleTapped = false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            singleTapped = true;
            return super.onSingleTapUp(e);
        }
    }
}
