/*
 * Decides whether a view counts as viewable and tells a listener each time that answer changes.
 * start hooks a pre-draw listener, which batches checks to at most one per 100 ms, and an attach
 * listener, which checks at once. stop removes both listeners for good, since start returns early
 * once stopped is set. checkVisibility runs a chain of tests and reports the first one that fails,
 * and setViewable calls back only on a real change. The minimum visible share of the view's area
 * defaults to 0.1.
 */
package com.ralrero.iab.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrero.iab.mraid.MraidLog;
import com.ralrero.iab.mraid.ViewRoots;

public class ViewabilityTracker {

    public static final String LOG_TAG = "m";

    public interface VisibilityListener {
        void onViewabilityChanged(boolean viewable);
    }

    public final Rect visibleRect = new Rect();
    public final Rect rootRect = new Rect();

    @NonNull
    public final Context context;
    @NonNull
    public final View view;
    @NonNull
    public final VisibilityListener callback;
    public final float minVisibleRatio;
    public boolean viewable = false;
    /**
     * Set after the first failure is logged, so repeated failing checks log only once; onVisible
     * clears it so the next failure after a visible spell logs again.
     */
    public boolean failureLogged = false;
    /**
     * True while checkRunnable is queued, so pre-draw passes within the 100 ms window do not queue
     * more checks.
     */
    public boolean checkPending = false;
    public boolean listening = false;
    public boolean stopped = false;
    @Nullable
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    @Nullable
    public View.OnAttachStateChangeListener attachListener;
    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            checkVisibility();
            checkPending = false;
        }
    };

    public ViewabilityTracker(@NonNull Context context,
                              @NonNull View view,
                              @NonNull VisibilityListener callback) {
        this(context, view, callback, 0.1f);
    }

    public ViewabilityTracker(@NonNull Context context,
                              @NonNull View view,
                              @NonNull VisibilityListener callback,
                              float minVisibleRatio) {
        this.context = context;
        this.view = view;
        this.callback = callback;
        this.minVisibleRatio = minVisibleRatio;
    }

    public void start() {
        // Neither a second start nor a start after stop adds the listeners again.
        if (stopped || listening) return;
        listening = true;

        if (preDrawListener == null) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    scheduleCheck();
                    // Returning true lets the draw go ahead; the listener only observes.
                    return true;
                }
            };
        }

        if (attachListener == null) {
            attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    checkVisibility();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    checkVisibility();
                }
            };
        }

        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        view.addOnAttachStateChangeListener(attachListener);

        // An initial check gives the state without waiting for the first draw.
        checkVisibility();
    }

    public void stop() {
        stopped = true;
        listening = false;
        checkPending = false;
        view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        view.removeOnAttachStateChangeListener(attachListener);
        // Removes a queued check so no callback arrives after stop.
        AppUtils.removeFromMainThread(checkRunnable);
    }

    public final void checkVisibility() {
        try {
            if (view.getVisibility() != View.VISIBLE) {
                reportNotVisible(view, "Visibility != View.VISIBLE");
                return;
            }

            if (view.getParent() == null) {
                reportNotVisible(view, "No parent");
                return;
            }

            if (!view.getGlobalVisibleRect(visibleRect)) {
                reportNotVisible(view, "Can't get global visible rect");
                return;
            }

            if (AppUtils.isViewTransparent(view)) {
                reportNotVisible(view, "View is transparent (alpha = 0)");
                return;
            }

            // A zero width or height makes the area zero, and rejecting that here also keeps the
            // division below from using a zero divisor.
            float viewArea = view.getWidth() * view.getHeight();
            if (viewArea <= 0) {
                reportNotVisible(view, "Ad View width or height is zero, show wasn't tracked");
                return;
            }

            float visibleArea = visibleRect.width() * visibleRect.height();
            // Share of the view on screen: a 200 by 100 view with 200 by 10 visible gives 2000 /
            // 20000 = 0.1, which passes the default minimum because only values below it fail.
            float visibleRatio = visibleArea / viewArea;
            if (visibleRatio < minVisibleRatio) {
                reportNotVisible(
                        view,
                        "Ad View is not completely visible (" + visibleRatio + "), show wasn't "
                                + "tracked");
                return;
            }

            View rootView = ViewRoots.findRootView(context, view);
            if (rootView == null) {
                reportNotVisible(view, "Can't obtain root view");
                return;
            }

            rootView.getGlobalVisibleRect(rootRect);
            // The visible rectangle must overlap the root view's rectangle, so a view lying
            // outside the current window is not viewable.
            if (!Rect.intersects(visibleRect, rootRect)) {
                reportNotVisible(view, "Ad View is out of current window, show wasn't tracked");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onVisible(view);
    }

    public final void onVisible(@NonNull View view) {
        failureLogged = false;
        setViewable(true);
    }

    public final void reportNotVisible(@NonNull View view, @NonNull String message) {
        if (!failureLogged) {
            failureLogged = true;
            MraidLog.log(LOG_TAG, message);
        }
        setViewable(false);
    }

    public final void setViewable(boolean viewable) {
        if (this.viewable != viewable) {
            this.viewable = viewable;
            callback.onViewabilityChanged(viewable);
        }
    }

    public boolean isViewable() {
        return viewable;
    }

    public final void scheduleCheck() {
        if (!checkPending) {
            checkPending = true;
            AppUtils.postToMainThreadDelayed(checkRunnable, 100L);
        }
    }
}
