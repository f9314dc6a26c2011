/*
 * Fades a view in while growing it from zero along one axis: width for left or right slides,
 * height otherwise. createAnimators records the starting layout size and returns an alpha animator
 * and a size animator aimed at the inner HeightUpdater. When the fade ends, the recorded height is
 * handed to HeightUpdater.applyHeight.
 */
package ad.dynamic.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.layout.dynamic.AnimationConfig;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;

import java.util.ArrayList;
import java.util.List;

public class FadeExpandAnimation extends BaseAnimation {
    /**
     * Rebuilt on every createAnimators call around the final target view. Both the size animator
     * and the fade-end listener act through it.
     */
    public HeightUpdater sizeUpdater;
    public float originalHeight;
    public float originalWidth;

    public FadeExpandAnimation(View view, AnimationConfig config) {
        super(view, config);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // An ImageView directly inside a DynamicBaseWidget is swapped for that parent. This
        // reassigns the shared view field, so every later step animates the wrapper.
        if(view instanceof ImageView) {
            if(view.getParent() instanceof DynamicBaseWidget) {
                view=(View)(view.getParent());
            }
        }
        // Alpha drops to 0 at once, so the view stays hidden until the fade runs.
        view.setAlpha(0);
        // The config duration is in seconds: 0.5 becomes 500 ms, and the int cast drops fractions
        // of a millisecond.
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                .setDuration((int) (config.getDuration() * 1000.0));
        sizeUpdater = new HeightUpdater(view);
        // These are raw layout params values, so MATCH_PARENT or WRAP_CONTENT arrive as -1 or -2
        // rather than measured pixels.
        int height = view.getLayoutParams().height;
        originalHeight = height;
        originalWidth = view.getLayoutParams().width;
        int viewWidth = (int) originalWidth;
        int viewHeight = height;

        //左右滑动则修改宽度
        String fieldName = "height";
        int endValue = viewHeight;
        if ("left".equals(config.getSlideDirection()) || "right".equals(config.getSlideDirection())) {
            fieldName = "width";
            endValue = viewWidth;
        }

        ObjectAnimator slideAnimator = ObjectAnimator.ofInt(sizeUpdater, fieldName, 0, endValue)
                .setDuration((int) (config.getDuration() * 1000.0));

        // 添加动画监听器
        List<ObjectAnimator> liss = new ArrayList<>();
        liss.add(applyConfig(fadeAnimator));
        liss.add(applyConfig(slideAnimator));

        // Only the fade animator gets this listener. On end it reapplies the recorded height even
        // when the size animator worked on width.
        liss.get(0).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                sizeUpdater.applyHeight(height);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animator, boolean isReverse) {

            }
        });

        return liss;
    }



    public class HeightUpdater {
        public View view;

        public HeightUpdater(View view) {
            this.view = view;
        }

        /**
         * For a top slide nothing is resized. The container shifts by originalHeight - endValue
         * and its children by the opposite amount: with 200 and 50 the container moves down 150
         * and the children up 150, and with equal values both offsets are 0.
         */
        public void applyHeight(int endValue) {
            //从顶部滑动则不修改高度，而是使用Translation
            if ("top".equals(config.getSlideDirection())) {
                if (FadeExpandAnimation.this.view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) FadeExpandAnimation.this.view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        viewGroup.getChildAt(i).setTranslationY((float) (endValue-originalHeight));
                    }
                }
                FadeExpandAnimation.this.view.setTranslationY(originalHeight-endValue);
            } else {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = endValue;
                view.setLayoutParams(params);
                view.requestLayout();
            }
        }

        public void setHeight(int height) {
            applyHeight(height);
        }

        public void setWidth(int width) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
            view.requestLayout();
        }

    }
}
