// Stand-in for DivKit's VerticalTranslation transition: a view slides between two offsets given
// as fractions of its height.
package com.yandex.div.core.view2.animations;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

public class VerticalTranslation extends Visibility {
    public final float from;
    public final float to;

    public VerticalTranslation(float from, float to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from * view.getHeight(), to * view.getHeight());
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from * view.getHeight(), to * view.getHeight());
    }
}
