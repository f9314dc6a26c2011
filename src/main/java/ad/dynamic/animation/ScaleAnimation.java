/*
 * Scales a view between its natural size and the configured factors on both axes. The constructor
 * turns off child and padding clipping on the parent and up to two DynamicBaseWidget ancestors, so
 * an enlarged view is not cut at their bounds. createAnimators then builds matching scaleX and
 * scaleY animators with one shared duration.
 */
package ad.dynamic.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.layout.dynamic.AnimationConfig;

import ad.sdk.core.render.express.TagKeys;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;

import java.util.ArrayList;
import java.util.List;

public class ScaleAnimation extends BaseAnimation {
    public ScaleAnimation(View view, AnimationConfig config) {
        super(view, config);

        //修改父View属性，使得缩放不会被裁剪。
        ViewGroup parent = (ViewGroup) view.getParent();
        // Clipping is changed once, at construction, and only when the view already has a parent.
        // A detached view leaves every ancestor untouched.
        if (parent != null) {
            parent.setClipChildren(false);
            parent.setClipToPadding(false);
            //到动态模板容器
            ViewGroup ancestor2 = (ViewGroup) parent.getParent();
            // The climb stops at the first ancestor that is not a DynamicBaseWidget, so at most
            // three levels are changed.
            if (ancestor2 != null && ancestor2 instanceof DynamicBaseWidget) {
                ancestor2.setClipChildren(false);
                ancestor2.setClipToPadding(false);
                ViewGroup ancestor3 = (ViewGroup) ancestor2.getParent();
                if (ancestor3 != null && ancestor3 instanceof DynamicBaseWidget) {
                    ancestor3.setClipChildren(false);
                    ancestor3.setClipToPadding(false);
                }
            }
        }
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        float startScaleX = 1f, endScaleX = (float) config.getScaleX();
        float startScaleY = 1f, endScaleY = (float) config.getScaleY();
        String animationDirection = config.getAnimationDirection();
        // Both reverse directions swap start and end. With scaleX 1.2, normal runs 1 to 1.2 and
        // reverse runs 1.2 to 1.
        if ("reverse".equals(animationDirection) || "alternate-reverse".equals(animationDirection)) {
            float temp = startScaleX;
            startScaleX = endScaleX;
            endScaleX = temp;
            temp = startScaleY;
            startScaleY = endScaleY;
            endScaleY = temp;
        }
        // The config's tag value is stored on the view under TagKeys.scaleTag each time animators
        // are built.
        view.setTag(TagKeys.scaleTag, config.getScaleTagValue());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScaleX, endScaleX)
                .setDuration((int) (config.getDuration() * 1000.0));
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScaleY, endScaleY)
                .setDuration((int) (config.getDuration() * 1000.0));
        List<ObjectAnimator> list = new ArrayList<>();
        list.add(applyConfig(scaleX));
        list.add(applyConfig(scaleY));
        return list;
    }


}
