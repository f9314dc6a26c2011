/*
 * A FrameLayout that shows and hides its content with the flex_show and flex_hide animations. The
 * animating flag records the shown or hidden state. show runs only when the flag is false and then
 * sets it, and hide runs only when it is true and then clears it, so repeated calls in the same
 * direction are ignored. Visibility changes come from the animation listeners: the view becomes
 * VISIBLE when the show animation starts and GONE when the hide animation ends.
 */
package com.ixtefen.aa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ixtefen.aa.R;

public class FlexViewLayout extends FrameLayout {
    public Animation showAnimation;
    public Animation hideAnimation;
    public boolean animating;

    public FlexViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimations();
    }

    public void show() {
        // clearAnimation stops any hide animation still running before the show animation starts.
        if (!this.animating) {
            this.animating = true;
            clearAnimation();
            startAnimation(showAnimation);
        }
    }

    public final void initAnimations() {
        // Both animations are loaded once at construction and reused by every show and hide call.
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.flex_show);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.flex_hide);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void hide() {
        if (this.animating) {
            this.animating = false;
            clearAnimation();
            startAnimation(hideAnimation);
        }
    }

    /**
     * Stays true from show until hide, not only while an animation is playing.
     */
    public boolean isAnimating() {
        return animating;
    }

    /**
     * Replaces any existing children with the given view, stretched to fill this layout.
     */
    public void setContentView(View view) {
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        removeAllViews();
        addView(view);
    }
}
