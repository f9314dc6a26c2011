/* Stand-in for AppMetrica's Google advertising-id provider factory: reads the id through AdvertisingIdClient. */
package com.yandex.metrica.identifiers.impl;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class GoogleProviderFactory implements BundleProviderFactory {

    @Override
    public BundleProvider createProvider(Context context) {
        return () -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                return ServiceBundleProvider.bundle(info.getId(), info.isLimitAdTrackingEnabled());
            } catch (Exception e) {
                return null;
            }
        };
    }
}
