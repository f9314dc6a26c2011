/*
 * Relays the full-screen events of one AppOpenAd to AppOpenAdapter's static notify helpers, always
 * passing that ad. Each of the two flags is passed first and set afterwards. As a result, the
 * first click or impression reports false and every later one reports true.
 */
package com.torvifen.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final AppOpenAdapter adapter;
    public final AppOpenAd ad;
    public boolean clicked;
    public boolean impressed;

    public AppOpenFullScreenCallback(AppOpenAdapter adapter, AppOpenAd ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {

        // The click path reads and sets impressed. The first click passes false; after that,
        // clicks pass true.
        AppOpenAdapter.notifyClick(adapter, ad, impressed, new String[0]);

        impressed = true;

    }

    @Override
    public void onAdDismissedFullScreenContent() {

        AppOpenAdapter.notifyClosed(adapter, ad);

    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

        AppOpenAdapter.notifyShowFailedWithArgs(adapter, ad, adError.getCode(), adError.getMessage());


    }

    @Override
    public void onAdImpression() {

        // The impression path reads and sets clicked, the same way onAdClicked uses impressed.
        AppOpenAdapter.notifyImpression(adapter, ad, clicked, new String[0]);

        clicked = true;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }

}
