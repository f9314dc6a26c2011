/*
 * Callback set for offer wall events: start with its options, adapter status, show, display,
 * failure and error. onRetry also receives a Runnable retryCallback together with the failing
 * adapter pool and a showError flag.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.OfferWallStartOptions;
import com.fyber.fairbid.mediation.adapter.AdapterPool;

public interface OfferWallCallbacks {

    void onOfferWallStart(OfferWallStartOptions startOptions);

    void onAdapterStatus(AdapterStatusRepository adapterStatus);

    void onRetry(Throwable throwable, AdapterPool adapterPool, boolean showError, Runnable retryCallback);

    void onShow(AdIdSettings adIdSettings);

    void onDisplayEvent(DeviceInfoProvider argument);

    void onFailure(Throwable cause, AdapterPool adapterPool);

    void onError(RequestParamsProvider requestParams);
}
