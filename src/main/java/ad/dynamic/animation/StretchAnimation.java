/*
 * Animates a float stretchValue property from 0 to 1, which ObjectAnimator applies by calling
 * setStretchValue on the target, so the final target must offer that setter.
 */
package ad.dynamic.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.layout.dynamic.AnimationConfig;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageView;

import java.util.ArrayList;
import java.util.List;

public class StretchAnimation extends BaseAnimation {
    public StretchAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // An ImageView inside a DynamicImageView is replaced by that parent. Child clipping is
        // then enabled on the parent and on its own parent.
        if(view instanceof ImageView) {
            if(view.getParent() instanceof DynamicImageView) {
                view=(View)(view.getParent());
                //父View和父父View开启子View裁剪
                ((ViewGroup) view).setClipChildren(true);
                ((ViewGroup)(view.getParent())).setClipChildren(true);
            }
        }
        ObjectAnimator stretchAnimator = ObjectAnimator.ofFloat(view, "stretchValue", 0f, 1f)
                .setDuration((int) (config.getDuration() * 1000.0));
        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(stretchAnimator));
        return list;
    }
}
