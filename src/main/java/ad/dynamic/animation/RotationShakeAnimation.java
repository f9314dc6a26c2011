/*
 * Rocks the view out to the configured angle and back, twice, on the same side. With five evenly
 * spaced keyframes each leg takes a quarter of the duration: angle 15 over 2 s turns every 500 ms.
 */
package ad.dynamic.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import app.layout.dynamic.AnimationConfig;

import java.util.ArrayList;
import java.util.List;

public class RotationShakeAnimation extends BaseAnimation {
    public RotationShakeAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        ObjectAnimator rotation= ObjectAnimator.ofFloat(view, "rotation", 0f, config.getRotationAngle(),0f, config.getRotationAngle(),0f)
                .setDuration((int) (config.getDuration() * 1000.0));
        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(rotation));
        return list;
    }
}
