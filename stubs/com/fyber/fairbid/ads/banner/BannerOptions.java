/* Stand-in for the FairBid SDK's public banner options, a view over its internal options. */
package com.fyber.fairbid.ads.banner;

import android.view.ViewGroup;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;

public class BannerOptions {
    public enum RefreshMode {
        AUTO, MANUAL
    }

    private final InternalBannerOptions internalOptions;

    public BannerOptions() {
        this(new InternalBannerOptions());
    }

    public BannerOptions(InternalBannerOptions internalOptions) {
        this.internalOptions = internalOptions != null ? internalOptions : new InternalBannerOptions();
    }

    public InternalBannerOptions getInternalOptions() {
        return internalOptions;
    }

    /** The banner goes into this container instead of a screen edge. */
    public BannerOptions placeInContainer(ViewGroup container) {
        internalOptions.setContainer(container);
        return this;
    }

    public int getPosition() {
        return internalOptions.getPosition();
    }

    /** The banner is shown in this size. */
    public BannerOptions withSize(BannerSize bannerSize) {
        internalOptions.setBannerSize(bannerSize);
        return this;
    }

    /** An adaptive banner takes the height its width calls for. */
    public BannerOptions setAdaptive(boolean adaptive) {
        internalOptions.setAdaptive(adaptive);
        return this;
    }
}
