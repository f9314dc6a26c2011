/* Stand-in for the FairBid SDK's banner wrapper: the network's banner view, its size, and its
 * teardown. */
package com.fyber.fairbid.common.banner;

import android.view.View;

public interface BannerWrapper {
    /** Hears the banner's new size in pixels. */
    interface OnSizeChangeListener {
        void onSizeChange(int width, int height);
    }

    View getRealBannerView();

    int getAdWidth();

    int getAdHeight();

    boolean destroyBanner(boolean destroyIfShown);

    boolean isViewAvailable();

    boolean canRefresh();

    /** Called once the banner view is in the container's layout. */
    default void onBannerAttachedToView() {
    }

    default void setSizeChangeListener(OnSizeChangeListener listener) {
    }

    /** Whether the banner fills the container's width instead of its own ad width. */
    default boolean isUsingFullWidth() {
        return false;
    }
}
