/*
 * Places one child view into a FrameLayout or RelativeLayout container and keeps it in step with a
 * ViewStyle. show resolves a subclass preset and merges the caller's style onto it. It then builds
 * layout params for the container type and either creates a view through createView or reuses the
 * current one, finishing with applyStyle and onBind. The view and params fields are set together
 * by show and cleared together by dismiss. scheduleHide arms a timer that fades the view out after
 * a delay, and cancelHide and resetHideTimer undo or restart that timer.
 */
package com.ralrero.iab.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseViewManager<T extends View> {
    @Nullable
    public final View.OnClickListener clickListener;
    @Nullable
    public ViewStyle params;
    @Nullable
    public T view;
    /**
     * True while hideRunnable is posted and has not yet run or been cancelled; it keeps
     * scheduleHide from posting a second copy.
     */
    public boolean hidePending = false;
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears the flag first, so a later scheduleHide can arm the timer again once this
            // fade has started.
            hidePending = false;
            if (view != null && params != null) {
                ViewPropertyAnimator animator = view
                        .animate()
                        .alpha(0.0F)
                        .setDuration(400L)
                        .setListener(animatorListener);
                // On API 16 and above the fade runs on a hardware layer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    animator.withLayer();
                }
            }
        }
    };
    public final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (view != null) {
                // A finished fade leaves alpha at zero, so the view stops taking clicks; any
                // non-zero end alpha keeps it clickable.
                view.setClickable(view.getAlpha() != 0.0F);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            // Dropping the listeners keeps onAnimationEnd from running after a cancel; cancelHide
            // restores clickability itself.
            animation.removeAllListeners();
        }
    };

    public BaseViewManager(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void show(@NonNull Context context, @NonNull ViewGroup container, @Nullable ViewStyle style) {
        // The subclass preset is the base and the caller's style is merged onto it with copyWith.
        ViewStyle params = resolveParams(context, style).copyWith(style);

        boolean clickable = params.getClickable();
        // A style that is not clickable removes any current view instead of showing one.
        if (!clickable) {
            dismiss();
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams;
        if (container instanceof FrameLayout) {
            layoutParams = new FrameLayout.LayoutParams(createLayoutParams(context, params));
            params.applyGravity((FrameLayout.LayoutParams) layoutParams);
        } else if (container instanceof RelativeLayout) {
            layoutParams = new RelativeLayout.LayoutParams(createLayoutParams(context, params));
            params.applyRelativeGravity((RelativeLayout.LayoutParams) layoutParams);
        } else {
            // Only these two container types have gravity rules here, so any other parent is
            // rejected before the view is touched.
            throw new IllegalArgumentException("Parent should be instance of FrameLayout or RelativeLayout");
        }
        params.applyMargins(context, layoutParams);

        // A new view is created when none exists or when isTypeChanged reports a different type.
        // Otherwise the existing view is moved and made visible again, which also undoes an
        // earlier setVisibility call.
        if (view == null || this.params == null || isTypeChanged(view, this.params, params)) {
            dismiss();
            view = createView(context, params);
            container.addView(view, layoutParams);
        } else {
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
        }
        // The alpha comes from getScale, and cancelHide restores this same value after an
        // interrupted fade.
        view.setAlpha(params.getScale());
        params.applyPadding(context, view);
        view.setOnClickListener(clickListener);

        // Stored before applyStyle and onBind so that refresh and the hide timer see the style now
        // in use.
        this.params = params;
        applyStyle(view, params);
        onBind(context, view, params);
    }

    public ViewGroup.MarginLayoutParams createLayoutParams(@NonNull Context context, @NonNull ViewStyle params) {
        return new ViewGroup.MarginLayoutParams(
                params.getWidth(context),
                params.getHeight(context)
        );
    }

    /**
     * Re-runs onBind with the stored params. hasView checks only view, which is enough because
     * show and dismiss always set and clear view and params together.
     */
    public void refresh() {
        if (hasView()) {
            onBind(view.getContext(), view, params);
        }
    }

    public void resetHideTimer() {
        if (view != null && params != null) {
            cancelHide();
            scheduleHide();
        }
    }

    public void bringToFront() {
        if (view != null) {
            view.bringToFront();
        }
    }

    public void dismiss() {
        if (view != null) {
            // The pending fade is cancelled while view is still set, because cancelHide does
            // nothing once view is null.
            cancelHide();
            AppUtils.removeFromParent(view);
            view = null;
            params = null;
        }
    }

    /**
     * Called each time after {@link BaseViewManager#createView(Context, ViewStyle)} and
     * {@link BaseViewManager#applyStyle(View, ViewStyle)}
     */
    public void onBind(@NonNull Context context, @NonNull T view, @NonNull ViewStyle params) {

    }

    public void applyStyle(@NonNull T view, @NonNull ViewStyle params) {
        if (view instanceof Styleable) {
            ((Styleable) view).setStyle(params);
        }
    }

    /**
     * Called each time view style is changed, when overridden you can make a decision if view
     * style is able to be changed or view should be recreated and returned as new object
     */
    public boolean isTypeChanged(@NonNull T view, @NonNull ViewStyle oldParams, @NonNull ViewStyle newParams) {
        return !TextUtils.equals(oldParams.getType(), newParams.getType());
    }

    /**
     * Called only if container is empty or {@link BaseViewManager#isTypeChanged(View, ViewStyle, ViewStyle)}
     * method returns {@code true}
     */
    @NonNull
    public abstract T createView(@NonNull Context context, @NonNull ViewStyle params);

    public boolean hasView() {
        return view != null;
    }

    @NonNull
    public abstract ViewStyle resolveParams(@NonNull Context context, @Nullable ViewStyle params);

    public void scheduleHide() {
        if (hidePending) return;
        if (view != null && params != null) {
            Float blurSeconds = params.getBlurRadius();
            // Null or zero means no auto-hide; otherwise the value is taken as seconds, so 2.5
            // gives a delay of 2500 ms.
            if (blurSeconds != null && blurSeconds != 0) {
                hidePending = true;
                view.postDelayed(hideRunnable, (long) (blurSeconds * 1000));
            }
        }
    }

    public void cancelHide() {
        hidePending = false;
        if (view != null && params != null) {
            // Stops a fade already under way as well as one still waiting on the timer.
            view.animate().cancel();
            view.removeCallbacks(hideRunnable);
            view.setClickable(true);
            view.setAlpha(params.getScale());
        }
    }
}
