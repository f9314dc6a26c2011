/*
 * Spins the view through one full turn, rotation 0 to 360 degrees, over the configured duration in
 * milliseconds, returned as a single animator after applyConfig.
 */
package ad.dynamic.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import app.layout.dynamic.AnimationConfig;

import java.util.ArrayList;
import java.util.List;

public class RotationAnimation extends BaseAnimation {
    public RotationAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        ObjectAnimator rotation= ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
                .setDuration((int) (config.getDuration() * 1000.0));
        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(rotation));
        return list;
    }
}
