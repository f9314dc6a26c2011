/*
 * Base class for this channel's loaders that runs every load on the main thread. startLoad is
 * final, so subclasses only supply loadAd. destroyAll for the request always runs first, on the
 * calling thread.
 */
package com.torvifen.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.internal.api.BaseAdLoader;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;

public abstract class AdxBaseAdapter<A> extends BaseAdLoader<A> {
    public AdxBaseAdapter(AdContext adContext, RemoteConfig.ConfigEntry config) {
        super(adContext, config);
    }

    public abstract  void loadAd(Context context,
                                 AdRequest2 request);

    private void runOnMain(Context context, AdRequest2 request) {
        loadAd(context, request);
    }

    @Override
    public final void startLoad(final Context context, final AdRequest2 request) {
        destroyAll(request);

        // Loading has to happen on the main thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            final AdxBaseAdapter<A> me = this;
            // Off the main thread, the load is posted to the main looper, so loadAd runs after
            // startLoad has returned instead of during it.
            new Handler(Looper.getMainLooper()).post(() -> me.runOnMain(context, request));
        } else {
            loadAd(context, request);
        }
    }
}
