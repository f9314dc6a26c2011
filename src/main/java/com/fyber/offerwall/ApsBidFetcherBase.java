/*
 * The one APS bid fetcher base (its subclasses also named it BaseApsBidFetcher and d4): the
 * callback of an APS bid request. A bid's price point is decoded to a price, the subclass builds
 * the ad for that price and bid info, and loadAd starts its load, which settles
 * fetchResultFuture. A failed bid settles the future with a no-fill (or network) failure.
 */
package com.fyber.offerwall;

import android.content.Context;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.SDKUtilities;
import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult;

import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ApsBidFetcherBase<T> implements DTBAdCallback {
    public final SettableFuture<DisplayableFetchResult> fetchResultFuture;
    public final ExecutorService uiThreadExecutorService;
    public final Context context;
    public final ActivityProvider activityProvider;
    public final ApsApiWrapper apsApiWrapper;
    /** Encoded APS price point to price. */
    public final Function1<String, Double> decodePricePoint;
    private final Function1<? super T, Unit> loadAd;

    public ApsBidFetcherBase(SettableFuture<DisplayableFetchResult> fetchResultFuture,
                             ExecutorService uiThreadExecutorService, Context context,
                             ActivityProvider activityProvider, ApsApiWrapper apsApiWrapper,
                             Function1<String, Double> decodePricePoint, Function1<? super T, Unit> loadAd) {
        this.fetchResultFuture = fetchResultFuture;
        this.uiThreadExecutorService = uiThreadExecutorService;
        this.context = context;
        this.activityProvider = activityProvider;
        this.apsApiWrapper = apsApiWrapper;
        this.decodePricePoint = decodePricePoint;
        this.loadAd = loadAd;
    }

    /** The ad of one bid. */
    public abstract T createAd(double price, String bidInfo);

    @Override
    public void onSuccess(DTBAdResponse response) {
        double price = decodePricePoint.invoke(SDKUtilities.getPricePoint(response));
        String bidInfo = SDKUtilities.getBidInfo(response);
        Logger.debug("ApsBidFetcher - bid received, price " + price);
        loadAd.invoke(createAd(price, bidInfo));
    }

    @Override
    public void onFailure(AdError error) {
        Logger.debug("ApsBidFetcher - bid failed: " + error.getMessage());
        RequestFailure failure = error.getCode() == AdError.ErrorCode.NETWORK_ERROR
                ? RequestFailure.NETWORK_ERROR
                : error.getCode() == AdError.ErrorCode.NO_FILL ? RequestFailure.NO_FILL : RequestFailure.UNKNOWN;
        fetchResultFuture.set(new DisplayableFetchResult(new FetchFailure(failure, error.getMessage())));
    }
}
