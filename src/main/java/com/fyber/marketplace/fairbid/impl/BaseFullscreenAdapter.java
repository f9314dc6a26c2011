/*
 * Adapts a fullscreen unit controller to the bridge ad-format contract. The constructor creates
 * the controller and registers this adapter for its events. load passes the controller and load
 * callback to processAd in the superclass, and onAdParsed then attaches the parsed spot and
 * reports readiness. showAd stores the caller's listener in currentAd, and the event callbacks
 * below forward clicks, impressions and dismissals to it. Events arriving before any showAd call
 * are dropped by their null checks.
 */
package com.fyber.marketplace.fairbid.impl;

import android.app.Activity;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.marketplace.fairbid.bridge.AdCallback;
import com.fyber.marketplace.fairbid.bridge.AdFormat;
import com.fyber.marketplace.fairbid.bridge.AdRequestData;
import com.fyber.marketplace.fairbid.bridge.AdShowListener;
import com.fyber.marketplace.fairbid.bridge.ShowError;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base class for fullscreen ad formats (Interstitial and Rewarded)
 */
public abstract class BaseFullscreenAdapter<T extends AdShowListener> extends AdRequestBase implements
        AdFormat<T>, InneractiveFullscreenAdEventsListener {

    /**
     * May be null; onAdParsed checks before calling onAdReady.
     */
    public final AdCallback loadCallback;
    /**
     * Null until the first showAd call, then replaced on each later call, so events always go to
     * the most recent listener.
     */
    public T currentAd;
    public final InneractiveFullscreenUnitController unitController;

    public BaseFullscreenAdapter(String spotId,
                          JSONObject config,
                          Map<String, String> targetingParams,
                          boolean requestContentInfoParsing,
                          AdCallback loadCallback,
                          AdRequestData precachedAdData) {
        super(spotId, config, targetingParams, requestContentInfoParsing, precachedAdData);
        this.loadCallback = loadCallback;
        unitController = new InneractiveFullscreenUnitController();
        // Registering here is what makes the controller call onAdClicked, onAdImpression and
        // onAdDismissed on this adapter.
        unitController.setEventsListener(this);
    }

    @Override
    public void onAdParsed(AdRequestBase request, AdData adSpot) {
        // A null adSpot skips binding, but readiness is still reported below.
        if (unitController != null && adSpot != null) {
            InneractiveAdSpotManager.get().bindSpot(adSpot);
            unitController.setAdSpot(adSpot);
        }
        if (loadCallback != null) {
            loadCallback.onAdReady(this);
        }
    }

    @Override
    public void showAd(Activity activity, T show) {
        if (unitController != null) {
            // Stored before the availability check, so it stays set even when the show fails.
            currentAd = show;
            // When the controller has no available ad, nothing is shown and the listener gets
            // EXPIRED_AD_ERROR instead.
            if (unitController.isAvailable()) {
                unitController.show(activity);
            } else {
               show.onShowFailed(ShowError.EXPIRED_AD_ERROR);
            }
        } else if (show != null) {
            show.onShowFailed(ShowError.GENERIC_SHOW_ERROR);
        }
    }

    @Override
    public boolean isAdReady() {
        // Returns true regardless of load state; isAvailable is the method that consults the
        // controller.
        return true;
    }

    @Override
    public boolean isAvailable() {
        return unitController != null && unitController.isAvailable();
    }

    @Override
    public void destroy() {
        currentAd = null;
        unitController.destroy();
    }

    @Override
    public void load() {
        // Parsing finishes through onAdParsed, which is where loadCallback is notified.
        processAd(unitController, loadCallback);
    }

    // region IA CALLBACKS

    @Override
    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
        if (currentAd != null) {
            currentAd.onClick();
        }
    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {
    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {
    }

    /**
     * Display errors are not forwarded, so currentAd receives no failure callback from here.
     */
    @Override
    public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
    }

    @Override
    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
        if (currentAd != null) {
            currentAd.onShown();
        }
    }

    /**
     * Forwards only to the listener from the latest showAd; currentAd is not cleared afterwards.
     */
    @Override
    public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
        if (currentAd != null) {
            currentAd.onClose();
        }
    }

    // endregion

}
