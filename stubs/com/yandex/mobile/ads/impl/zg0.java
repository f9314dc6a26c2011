// Stand-in for the Yandex Mobile Ads SDK's obfuscated mediation waterfall loader (the adapter type and
// the listener it reports to). The SDK's mediation is not rebuilt: a load asks the provider for the
// adapter loader and, with no network adapter here to create, loads nothing.
package com.yandex.mobile.ads.impl;

import android.content.Context;

import com.quarilin.ads.mediation.base.MediationAdapter;

public class zg0<A extends MediationAdapter, L> {
    private final ah0<A> loaderProvider;

    public zg0(q2 adConfiguration, d4 reporter, eh0<A, L> adapterBridge, mh0 responseHolder, ah0<A> loaderProvider, dw0 parametersProvider) {
        this.loaderProvider = loaderProvider;
    }

    public void a(Context context) {
    }

    public void a(Context context, L listener) {
        loaderProvider.a(context);
    }
}
