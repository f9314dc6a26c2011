/*
 * Shakes the view sideways by a fixed 20 dp each way, whatever the config offsets, and ends where
 * it started. Keyframes 0, +20 dp, 0, -20 dp, 0 are evenly spaced, so each leg takes a quarter of
 * the duration. At density 2 the swing is ±40 px.
 */
package ad.dynamic.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import app.layout.dynamic.AnimationConfig;

import app.base.AppContextProvider;

import ad.sdk.core.render.express.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class TranslationShakeAnimation extends BaseAnimation {
    public TranslationShakeAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {

        ObjectAnimator translationX= ObjectAnimator.ofFloat(view, "translationX", 0f,
                        SizeUtils.dpToPx(AppContextProvider.getContext(),20f), 0f,
                        -SizeUtils.dpToPx(AppContextProvider.getContext(),20f), 0f)
                .setDuration((int) (config.getDuration() * 1000.0));
        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(translationX));
        return list;
    }
}
