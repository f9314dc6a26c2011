// Stand-in for the Yandex Mobile Ads SDK's obfuscated mediation adapter bridge: loads an adapter
// with its request or listener and extras, and destroys it.
package com.yandex.mobile.ads.impl;

import android.content.Context;

import com.quarilin.ads.mediation.base.MediationAdapter;

import java.util.Map;

public interface eh0<A extends MediationAdapter, R> {
    void a(MediationAdapter mediationAdapter);

    void a(Context context, MediationAdapter mediationAdapter, Object requestOrListener, Map localExtras, Map serverExtras);
}
