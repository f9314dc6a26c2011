/*
 * Holds a loaded banner's AdInfo and its IronSourceBannerLayout, plus an optional lifecycle
 * registration. Equality and hashing use only the layout, so two instances wrapping the same
 * layout count as one in hash-based collections, whatever their AdInfo.
 */
package com.torvifen.ironsource;

import android.app.Application;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.Objects;

public class BannerAdData implements AdInfoProvider {

    public final AdInfo adInfo;
    public final IronSourceBannerLayout bannerLayout;
    public Application application;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public BannerAdData(AdInfo adInfo, IronSourceBannerLayout bannerLayout) {
        this.adInfo = adInfo;
        this.bannerLayout = bannerLayout;
    }

    /**
     * Unregisters and clears both fields only when both are set; otherwise the fields are left
     * untouched.
     */
    public void release() {
        if (application != null && lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
            application = null;
        }
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a BannerAdData never equals a BannerAdWithRequest, even
        // one with the same layout.
        if (o == null || getClass() != o.getClass()) return false;
        BannerAdData adData = (BannerAdData) o;
        return Objects.equals(bannerLayout, adData.bannerLayout);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bannerLayout);
    }
}
