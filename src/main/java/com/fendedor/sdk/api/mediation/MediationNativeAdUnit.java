package com.fendedor.sdk.api.mediation;

import android.content.Context;
import android.os.Bundle;

import com.fendedor.sdk.AdRequest2;
import com.fendedor.sdk.AppContext;
import com.fendedor.sdk.BaseAdUnit;
import com.fendedor.sdk.BidItem;
import com.fendedor.sdk.NativeAsset;
import com.fendedor.sdk.NativeAd2;
import com.fendedor.sdk.api.data.AdFormat;
import com.fendedor.sdk.api.data.FetchDemandResult;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.mediation.listeners.OnFetchCompleteListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Requests a native ad for a mediation adapter: the winning bid's native markup is cached and its
 * cache id written into the adapter's extras under "NativeAdUnitCacheId", where
 * rendering.utils.ntv.NativeAdProvider finds it. The request asks for the assets added, with the
 * bid floor and the app's signed data.
 */
public class MediationNativeAdUnit {
    public static final String CACHE_ID_KEY = "NativeAdUnitCacheId";

    public final String adUnitId;
    public final Bundle extras;
    public final List<NativeAsset> assets = new ArrayList<>();
    public String customData;
    public double bidFloor;

    public MediationNativeAdUnit(String adUnitId, Bundle extras) {
        this.adUnitId = adUnitId;
        this.extras = extras;
    }

    public void addAsset(NativeAsset asset) {
        assets.add(asset);
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setBidFloor(double bidFloor) {
        this.bidFloor = bidFloor;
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
                    ad.unit = this;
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
            public void addAssets(JSONObject imp) throws JSONException {
                JSONArray list = new JSONArray();
                for (int i = 0; i < assets.size(); i++) {
                    list.put(assets.get(i).toJson(i + 1));
                }
                imp.put("native", new JSONObject().put("request", new JSONObject().put("assets", list)));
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
        unit.setCustomData(customData);
        unit.setBidFloor(bidFloor);
        unit.load();
    }
}
