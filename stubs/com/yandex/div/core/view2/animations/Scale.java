// Stand-in for DivKit's Scale transition: a view grows from, or shrinks to, the given scale about
// a pivot given as fractions of its size (centre by default).
package com.yandex.div.core.view2.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

public class Scale extends Visibility {
    public final float scaleFactor;
    public final float pivotX;
    public final float pivotY;

    public Scale(float scaleFactor) {
        this(scaleFactor, 0.5f, 0.5f);
    }

    public Scale(float scaleFactor, float pivotX, float pivotY) {
        this.scaleFactor = scaleFactor;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    private Animator scale(View view, float from, float to) {
        view.setPivotX(view.getWidth() * pivotX);
        view.setPivotY(view.getHeight() * pivotY);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
        return set;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return scale(view, scaleFactor, 1f);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return scale(view, 1f, scaleFactor);
    }
}
