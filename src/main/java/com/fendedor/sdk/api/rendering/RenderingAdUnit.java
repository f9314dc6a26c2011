package com.fendedor.sdk.api.rendering;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.fendedor.sdk.AdRequest2;
import com.fendedor.sdk.BaseAdUnit;
import com.fendedor.sdk.BidItem;
import com.fendedor.sdk.api.data.AdFormat;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.listeners.InterstitialListener2;
import com.fendedor.sdk.h5.reward.BwRewardPreLoadActivity;

import java.util.EnumSet;

/**
 * The rewarded video unit of the jyOs network: wins a video bid like the interstitial unit and
 * shows it in the reward screen, which reports the reward (onDismissed) once its countdown ran out.
 */
public class RenderingAdUnit extends BaseAdUnit {
    @Nullable
    public InterstitialListener2 listener;

    public RenderingAdUnit(Context context, String adUnitId) {
        super(context);
        AdRequest2 adRequest = new AdRequest2();
        adRequest.setAdUnitId(adUnitId);
        adRequest.setAdFormats(EnumSet.of(AdFormat.VIDEO));
        loadRequest(adRequest);
    }

    public void setListener(@Nullable InterstitialListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void dispatchEvent(AdEvent event) {
        InterstitialListener2 l = listener;
        if (l == null) {
            return;
        }
        switch (event) {
            case ON_LOADED:
                l.onLoaded(this);
                break;
            case ON_SHOWN:
                l.onShown(this);
                break;
            case ON_CLICKED:
                l.onClicked(this);
                break;
            case ON_CLOSED:
                l.onClosed(this);
                break;
            case ON_REWARDED:
                l.onDismissed(this);
                break;
        }
    }

    @Override
    public void handleWin(@Nullable BidItem bidItem) {
        if (isWinnerBidNull()) {
            setAdState(AdState.READY_FOR_LOAD);
            onError(new SdkException("SDK internal error", "WinnerBid is null when executing onBwSdkWin."));
            return;
        }
        loadAd();
    }

    @Override
    public void checkController() {
    }

    @Override
    public boolean canReload() {
        return false;
    }

    @Override
    public void onError(SdkException exception) {
        InterstitialListener2 l = listener;
        if (l != null) {
            l.onError(this, exception);
        }
    }

    @Override
    public Class<? extends Activity> screen() {
        return BwRewardPreLoadActivity.class;
    }
}
