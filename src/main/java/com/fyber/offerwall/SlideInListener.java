/*
 * Slides a view up into place once, on its first layout with a non-zero height, and records on the
 * activity that the splash animation ran.
 */
package com.fyber.offerwall;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.fyber.fairbid.sdk.R;
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity;

public final class SlideInListener implements View.OnLayoutChangeListener {
    public final TestSuiteActivity activity;
    public final View              target;

    public SlideInListener(TestSuiteActivity testSuiteActivity, View view) {
        activity = testSuiteActivity;
        target = view;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layouts with equal top and bottom are ignored, so the start offset is never based on a
        // zero height.
        if (top != bottom) {
            view.setVisibility(View.VISIBLE);
            // The animation starts at top plus bottom, times 1.05, below its place: top 0 and
            // bottom 800 start the target at 840 and move it to 0.
            ObjectAnimator duration = ObjectAnimator.ofFloat(target, "translationY", new float[]{((float) (top + bottom)) * 1.05f, 0.0f}).setDuration((long) activity.getResources().getInteger(R.integer.fb_splash_screen_slide_in_duration));
            duration.setInterpolator(new DecelerateInterpolator());
            duration.start();
            view.removeOnLayoutChangeListener(this);
            activity.splashAnimated = true;
        }
    }
}
