/* Stand-in for the FairBid SDK's banner view: the frame that hosts a placement's network banner
 * and that the banner containers place on screen; it tells its size listener of size changes and
 * is marked once for destruction. */
package com.fyber.fairbid.ads.banner.internal;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fyber.fairbid.ads.banner.BannerSize;
import com.fyber.fairbid.common.banner.BannerWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

public class BannerView extends FrameLayout {
    private final int placementId;
    private final InternalBannerOptions internalBannerOptions;
    public final AtomicBoolean mInteractionOccurred = new AtomicBoolean(false);
    public final AtomicBoolean waitingDestroy = new AtomicBoolean(false);
    private BannerWrapper.OnSizeChangeListener sizeChangeListener;
    private int adHeight;

    public BannerView(Context context, int placementId, InternalBannerOptions internalBannerOptions) {
        super(context);
        this.placementId = placementId;
        this.internalBannerOptions = internalBannerOptions != null ? internalBannerOptions : new InternalBannerOptions();
    }

    public int getPlacementId() {
        return placementId;
    }

    public InternalBannerOptions getInternalBannerOptions() {
        return internalBannerOptions;
    }

    /** A smart banner spans the screen; other sizes wrap the network's banner. */
    public int getAdWidth() {
        return internalBannerOptions.getBannerSize() == BannerSize.SMART
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** The shown banner's height in pixels, 0 while none has been laid out. */
    public int getAdHeight() {
        return adHeight;
    }

    public void setOnSizeChangeListener(BannerWrapper.OnSizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        adHeight = h;
        if (sizeChangeListener != null && (w != oldw || h != oldh)) {
            sizeChangeListener.onSizeChange(w, h);
        }
    }

    /** True only for the first call: the caller then destroys the view. */
    public boolean markForDestroy() {
        return waitingDestroy.compareAndSet(false, true);
    }

    public void destroy() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
