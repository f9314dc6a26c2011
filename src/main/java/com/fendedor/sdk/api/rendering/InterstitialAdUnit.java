/*
 * Builds an ad request from the ad unit id and formats during construction and passes it to the
 * base class's loadRequest. Events and errors are forwarded to an optional
 * InterstitialAdUnitListener. The controller is either the one supplied or a new
 * DefaultAdController, and only a DefaultAdController has the callback wired in. When the base
 * class reports a win, loadAd runs only if a winning bid is stored; otherwise the state returns to
 * READY_FOR_LOAD and an error goes to the listener.
 */
package com.fendedor.sdk.api.rendering;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendedor.sdk.AdController;
import com.fendedor.sdk.ControllerCallback;
import com.fendedor.sdk.AdLog;
import com.fendedor.sdk.AdRequest2;
import com.fendedor.sdk.BaseAdUnit;
import com.fendedor.sdk.BidItem;
import com.fendedor.sdk.DefaultAdController;
import com.fendedor.sdk.api.data.AdFormat;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.listeners.InterstitialAdUnitListener;

import java.util.EnumSet;

/**
 * Represents an in-app interstitial ad unit. It creates and manages an
 * interstitial ad by its ad unit id.
 */
public class InterstitialAdUnit extends BaseAdUnit {
    /**
     * Tag passed to AdLog for messages from this class.
     */
    public static final String TAG = "InterstitialAdUnit";
    /**
     * May be null: dispatchEvent then logs and drops events, and onError drops errors without
     * logging.
     */
    @Nullable
    public InterstitialAdUnitListener listener;

    /**
     * Assigned once in the constructor and never null afterwards, because a null argument is
     * replaced by createController().
     */
    public final AdController controller;

    @Override
    public void dispatchEvent(AdEvent event) {
        // The listener is set through setListener after construction, so anything dispatched
        // before that is logged at level 3 and discarded.
        if (listener == null) {
            AdLog.log(3, TAG,
                    "notifyAdEventListener: Failed. AdUnitListener is null. Passed listener event: " + event);
            return;
        }
        // Event values not listed here reach no listener method.
        switch (event) {
            case ON_LOADED:
                listener.onLoaded(this);
                break;
            case ON_SHOWN:
                listener.onShown(this);
                break;
            case ON_CLICKED:
                listener.onClicked(this);
                break;
            case ON_CLOSED:
                listener.onClosed(this);
                break;
        }
    }

    @Override
    public void handleWin(@Nullable BidItem bidItem) {
        // The bidItem argument is not consulted; only the stored winner is checked, and resetting
        // to READY_FOR_LOAD lets a later load be attempted.
        if (isWinnerBidNull()) {
            setAdState(AdState.READY_FOR_LOAD);
            onError(new SdkException("SDK internal error", "WinnerBid is null when executing onBwSdkWin."));
            return;
        }
        loadAd();
    }

    /**
     * Intentionally empty: no controller check is done for this unit.
     */
    @Override
    public void checkController() {
    }

    /**
     * Creates an interstitial ad unit.
     *
     * @param context Context reference
     * @param adUnitId Ad unit id string
     * @param adTypes One or multiples of available ad formats
     */
    public InterstitialAdUnit(Context context, String adUnitId, EnumSet<AdFormat> adTypes) {
        // Passing a null controller makes the main constructor create a DefaultAdController.
        this(context, adUnitId, adTypes, null);
    }

    public InterstitialAdUnit(Context context, String adUnitId, @NonNull EnumSet<AdFormat> adTypes, AdController controller) {
        super(context);
        ControllerCallback callback = createCallback();
        this.controller = controller == null ? createController() : controller;
        // A caller-supplied controller of any other type receives no callback.
        if (this.controller instanceof DefaultAdController) {
            ((DefaultAdController) this.controller).setCallback(callback);
        }
        AdRequest2 adRequest = new AdRequest2();
        adRequest.setAdUnitId(adUnitId);
        adRequest.setAdFormats(adTypes);
        // The request starts during construction, so a listener registered afterwards misses any
        // event the base class dispatches synchronously here.
        loadRequest(adRequest);
    }

    @Override
    public void onCleanup() {
        super.onCleanup();
    }

    @Override
    public boolean canReload() {
        // Returns false, so this unit reports that it cannot reload.
        return false;
    }

    @Override
    public void onError(SdkException sdkException) {
        // Copying the field to a local keeps the null check and the call on the same listener if
        // setListener runs in between.
        InterstitialAdUnitListener listener = this.listener;
        if (listener != null) {
            listener.onError(this, sdkException);
        }
    }

    public final DefaultAdController createController() {
        return new DefaultAdController();
    }

    /**
     * Anonymous subclass with no overrides, so it relies only on ControllerCallback's own
     * defaults.
     */
    public final ControllerCallback createCallback() {
        return new ControllerCallback() {
        };
    }

    /**
     * Set the listener to use for receiving ad unit-level event callbacks.
     */
    public void setListener(@Nullable InterstitialAdUnitListener listener) {
        this.listener = listener;
    }
}
