package com.fendedor.sdk.api.mediation;

import android.content.Context;
import android.os.Bundle;

import com.fendedor.sdk.AdRequest2;
import com.fendedor.sdk.AppContext;
import com.fendedor.sdk.BaseAdUnit;
import com.fendedor.sdk.BidItem;
import com.fendedor.sdk.NativeAd2;
import com.fendedor.sdk.api.data.AdFormat;
import com.fendedor.sdk.api.data.FetchDemandResult;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.mediation.listeners.OnFetchCompleteListener;

import java.util.EnumSet;

/**
 * Requests a native ad for a mediation adapter: the winning bid's native markup is cached and its
 * cache id written into the adapter's extras under "NativeAdUnitCacheId", where
 * rendering.utils.ntv.NativeAdProvider finds it.
 */
public class MediationNativeAdUnit {
    public static final String CACHE_ID_KEY = "NativeAdUnitCacheId";

    public final String adUnitId;
    public final Bundle extras;

    public MediationNativeAdUnit(String adUnitId, Bundle extras) {
        this.adUnitId = adUnitId;
        this.extras = extras;
    }

    public void fetchDemand(OnFetchCompleteListener listener) {
        Context context = AppContext.getContext();
        if (context == null) {
            listener.onComplete(FetchDemandResult.SERVER_ERROR);
            return;
        }
        BaseAdUnit unit = new BaseAdUnit(context) {
            @Override
            public void dispatchEvent(AdEvent event) {
            }

            @Override
            public void handleWin(BidItem bidItem) {
                if (bidItem == null) {
                    listener.onComplete(FetchDemandResult.NO_BIDS);
                    return;
                }
                try {
                    NativeAd2 ad = NativeAd2.fromBid(bidItem);
                    NativeAd2.putInCache(ad);
                    extras.putString(CACHE_ID_KEY, ad.cacheId);
                    fire(bidItem.nurl);
                    setAdState(AdState.LOADED);
                    listener.onComplete(FetchDemandResult.SUCCESS);
                } catch (org.json.JSONException e) {
                    listener.onComplete(FetchDemandResult.SERVER_ERROR);
                }
            }

            @Override
            public void checkController() {
            }

            @Override
            public boolean canReload() {
                return true;
            }

            @Override
            public void onError(SdkException exception) {
                listener.onComplete(FetchDemandResult.SERVER_ERROR);
            }
        };
        AdRequest2 request = new AdRequest2();
        request.setAdUnitId(adUnitId);
        request.setAdFormats(EnumSet.of(AdFormat.DISPLAY));
        unit.loadRequest(request);
        unit.load();
    }
}
