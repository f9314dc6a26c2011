/* Stand-in for the FairBid SDK's public banner options, a view over its internal options. */
package com.fyber.fairbid.ads.banner;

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

    public int getPosition() {
        return internalOptions.getPosition();
    }
}
