// Stand-in for the Yandex Mobile Ads SDK's obfuscated mediation waterfall loader (the adapter type and
// the listener it hands the adapter). A load walks the waterfall's networks in order: the first whose
// adapter can be made here is handed the load with the listener and extras, and the reporter hears
// that network loaded (the listener types the adapters get declare no callbacks to wait for); when
// no network has an adapter here, the reporter hears no fill.
package com.yandex.mobile.ads.impl;

import android.content.Context;

import com.quarilin.ads.base.model.MediationNetwork;
import com.quarilin.ads.mediation.base.MediationAdapter;

public class zg0<A extends MediationAdapter, L> {
    private final d4 reporter;
    private final eh0<A, L> adapterBridge;
    private final ah0<A> loaderProvider;
    private A adapter;

    public zg0(q2 adConfiguration, d4 reporter, eh0<A, L> adapterBridge, mh0 responseHolder, ah0<A> loaderProvider, dw0 parametersProvider) {
        this.reporter = reporter;
        this.adapterBridge = adapterBridge;
        this.loaderProvider = loaderProvider;
    }

    /**
     * Destroys the adapter that took the last load, if any.
     */
    public void a(Context context) {
        if (adapter != null) {
            adapterBridge.a(adapter);
            adapter = null;
        }
    }

    public void a(Context context, L listener) {
        yg0<A> loader = loaderProvider.a(context);
        for (MediationNetwork network : loader.mediationNetworks) {
            A candidate = loader.a(network);
            if (candidate != null) {
                adapterBridge.a(context, candidate, listener, loader.localExtras, network.getNetworkData());
                adapter = candidate;
                reporter.onAdLoaded(network);
                return;
            }
        }
        reporter.onAdFailedToLoad("No fill: none of " + loader.mediationNetworks.size() + " networks has an adapter here");
    }
}
