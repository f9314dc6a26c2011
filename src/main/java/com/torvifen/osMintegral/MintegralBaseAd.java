/*
 * Common load entry for Mintegral ad types. It holds the placement id and ad unit key, clears
 * earlier ads for the request, then passes any Mintegral options from the request extras to the
 * subclass's loadWithConfig.
 */
package com.torvifen.osMintegral;

import android.content.Context;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.osmintegral.OsmIntegralAd;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;

public abstract class MintegralBaseAd<A> extends BaseAdLoader<A> {

    public final String placementId;
    public final String adUnitKey;

    public MintegralBaseAd(AdContext adContext, ConfigEntry config, String placementId, String adUnitKey) {
        // Without an explicit flag, the loader is created with isUserPid set to true.
        this(adContext, config, placementId, adUnitKey, true);
    }

    public MintegralBaseAd(AdContext adContext, ConfigEntry config, String placementId, String adUnitKey, boolean isUserPid) {
        super(adContext, config, isUserPid);
        this.placementId = placementId;
        this.adUnitKey = adUnitKey;
    }

    @Override
    public void startLoad(Context context, final AdRequest2 adRequest2) {
        // destroyAll runs before the null check, so it is called even when the request is null.
        destroyAll(adRequest2);
        if (adRequest2 == null) {
            failWith("slot null");
            return;
        }
        // The options travel under the "mintegral" key. When the key is absent, loadWithConfig
        // receives null and must cope with it, and a value of another type fails this cast with
        // ClassCastException.
        Object ico = adRequest2.getExtras().get("mintegral");
        loadWithConfig(context, adRequest2, ico == null ? null : (OsmIntegralAd) ico);
    }

    public abstract void loadWithConfig(Context context, AdRequest2 adRequest2,
        OsmIntegralAd adConfig);
}
