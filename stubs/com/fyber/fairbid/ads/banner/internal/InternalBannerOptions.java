/* Stand-in for the FairBid SDK's internal banner options: where the banner goes (a container the
 * app manages, or a screen edge), its size, adaptiveness and refresh mode. */
package com.fyber.fairbid.ads.banner.internal;

import android.view.Gravity;
import android.view.ViewGroup;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.BannerSize;
import java.util.Objects;

public class InternalBannerOptions {
    private ViewGroup container;
    private int position = Gravity.BOTTOM;
    private BannerSize bannerSize = BannerSize.SMART;
    private boolean adaptive;
    private BannerOptions.RefreshMode refreshMode = BannerOptions.RefreshMode.AUTO;

    public InternalBannerOptions() {
    }

    public InternalBannerOptions(InternalBannerOptions other) {
        container = other.container;
        position = other.position;
        bannerSize = other.bannerSize;
        adaptive = other.adaptive;
        refreshMode = other.refreshMode;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public BannerSize getBannerSize() {
        return bannerSize;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public boolean isAdaptive() {
        return adaptive;
    }

    public void setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
    }

    public BannerOptions.RefreshMode getRefreshMode() {
        return refreshMode;
    }

    public void setRefreshMode(BannerOptions.RefreshMode refreshMode) {
        this.refreshMode = refreshMode;
    }

    public boolean equalsExceptPositionOrContainer(InternalBannerOptions other) {
        return other != null && bannerSize == other.bannerSize && adaptive == other.adaptive
                && Objects.equals(refreshMode, other.refreshMode);
    }
}
