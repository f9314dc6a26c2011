/* Stand-in for AppMetrica's Yandex advertising-id provider factory: reads the id from the Yandex adv-id service. */
package com.yandex.metrica.identifiers.impl;

import android.content.Context;
import android.content.Intent;

public final class YandexProviderFactory implements BundleProviderFactory {
    static final Intent SERVICE = new Intent("com.yandex.android.advid.IDENTIFIER_SERVICE").setPackage("com.yandex.android.advid");

    @Override
    public BundleProvider createProvider(Context context) {
        return new ServiceBundleProvider(context, new Intent(SERVICE), "yandex", binder -> {
            AdvIdInterface service = AdvIdBinderMapper.INSTANCE.invoke(binder);
            return ServiceBundleProvider.bundle(service.getAdvId(), service.isAdvIdTrackingLimited());
        });
    }
}
