/*
 * Slides a view from a configured offset back to its laid-out position on both axes. Offsets come
 * from the config in dp and are turned into pixels with the application context. Two animators,
 * one for X and one for Y, share the configured duration.
 */
package ad.dynamic.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import app.layout.dynamic.AnimationConfig;

import app.base.AppContextProvider;

import ad.sdk.core.render.express.util.LayoutDirectionUtils;
import ad.sdk.core.render.express.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class TranslateAnimation extends BaseAnimation {
    public TranslateAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        float startTranslationX = SizeUtils.dpToPx(AppContextProvider.getContext(), config.getTranslationX()), endTranslationX = 0;
        float startTranslationY = SizeUtils.dpToPx(AppContextProvider.getContext(), config.getTranslationY()), endTranslationY = 0;
        String animationDirection = config.getAnimationDirection();
        // Only "reverse" swaps the ends, so the view moves from 0 out to the offset.
        // "alternate-reverse" keeps the normal order here, unlike in ScaleAnimation.
        if ("reverse".equals(animationDirection)) {
            float temp = startTranslationX;
            startTranslationX = endTranslationX;
            endTranslationX = temp;
            temp = startTranslationY;
            startTranslationY = endTranslationY;
            endTranslationY = temp;
        }
        //RTL布局 水平偏移修改为负号
        if (LayoutDirectionUtils.isRtl(view.getContext())) {
            startTranslationX = -startTranslationX;
            endTranslationX = -endTranslationX;
        }
        // Placing the view at the start offset now keeps it from showing at its final spot before
        // the animators run.
        view.setTranslationX(startTranslationX);
        view.setTranslationY(startTranslationY);
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", startTranslationX, endTranslationX)
                .setDuration((int) (config.getDuration() * 1000.0));
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", startTranslationY, endTranslationY)
                .setDuration((int) (config.getDuration() * 1000.0));
        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(translationXAnimator));
        list.add(applyConfig(translationYAnimator));
        return list;
    }

}
