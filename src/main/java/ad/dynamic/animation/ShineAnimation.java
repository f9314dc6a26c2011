/*
 * Drives a shineValue float property on the view through its setShineValue setter over the
 * configured duration, after tagging the view with the config's shine value.
 */
package ad.dynamic.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import app.layout.dynamic.AnimationConfig;

import ad.sdk.core.render.express.TagKeys;

import ad.sdk.core.render.express.util.LayoutDirectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ShineAnimation extends BaseAnimation {
    public ShineAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        view.setTag(TagKeys.shineTag, config.getShineTagValue());
        //shineValue属性  从0到1，RTL布局时从1到0
        float startValue = 0, endValue = 1;
        // In a right-to-left layout the sweep runs 1 to 0 instead of 0 to 1, mirroring its
        // direction.
        if (view != null && LayoutDirectionUtils.isRtl(view.getContext())) {
            startValue = 1;
            endValue = 0;
        }
        ObjectAnimator shineAnimator = ObjectAnimator.ofFloat(view, "shineValue", startValue, endValue)
                .setDuration((int) (config.getDuration() * 1000.0));
        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(shineAnimator));
        return list;
    }
    
}
