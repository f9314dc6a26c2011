/*
 * Base of the dynamic-layout animations: each subclass builds its animators for the view, and
 * applyConfig gives them the config's delay, repeat, direction and timing function.
 */
package ad.dynamic.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.layout.dynamic.AnimationConfig;

import java.util.List;

public abstract class BaseAnimation {
    public View view;
    public AnimationConfig config;

    public BaseAnimation(View view, AnimationConfig config) {
        this.view = view;
        this.config = config;
    }

    public abstract List<ObjectAnimator> createAnimators();

    public ObjectAnimator applyConfig(ObjectAnimator animator) {
        animator.setStartDelay((long) (config.getDelay() * 1000.0));
        int repeat = config.getRepeatCount();
        animator.setRepeatCount(repeat < 0 ? ValueAnimator.INFINITE : repeat);
        String direction = config.getAnimationDirection();
        if ("alternate".equals(direction) || "alternate-reverse".equals(direction)) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
        } else {
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
        String timing = config.getTimingFunction();
        if ("ease-in".equals(timing)) {
            animator.setInterpolator(new AccelerateInterpolator());
        } else if ("ease-out".equals(timing)) {
            animator.setInterpolator(new DecelerateInterpolator());
        } else if ("ease-in-out".equals(timing) || "ease".equals(timing)) {
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            animator.setInterpolator(new LinearInterpolator());
        }
        return animator;
    }
}
