/*
 * Shared base for the Pangle ad-format loaders. startLoad first clears earlier state with
 * destroyAll, then fails the request while the Pangle SDK has not reported a successful init, and
 * only after that hands off to the subclass's loadAd.
 */
package com.torvifen.pangle;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

public abstract class PangleBaseAdapter<A> extends BaseAdLoader<A> {

    public PangleBaseAdapter(AdContext loaderContext, RemoteConfig.ConfigEntry config) {
        super(loaderContext, config);
    }

    @Override
    public void startLoad(Context context, AdRequest2 adRequest) {
        destroyAll(adRequest);
        if (!PAGSdk.isInitSuccess()) {
            failWith("pangle sdk not ready");
            return;
        }
        loadAd(context, adRequest);
    }

    /**
     * Subclasses start their Pangle request here, and it is reached only after the init check has
     * passed.
     */
    public abstract void loadAd(Context context, AdRequest2 adRequest);
}
