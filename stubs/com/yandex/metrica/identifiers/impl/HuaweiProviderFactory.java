/* Stand-in for AppMetrica's Huawei OAID provider factory: reads the id from the open device identifier service. */
package com.yandex.metrica.identifiers.impl;

import android.content.Context;
import android.content.Intent;

public final class HuaweiProviderFactory implements BundleProviderFactory {
    static final Intent SERVICE = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");

    @Override
    public BundleProvider createProvider(Context context) {
        return new ServiceBundleProvider(context, new Intent(SERVICE), "huawei", binder -> {
            Object mapped = OpenDeviceIdBinderMapper.INSTANCE.invoke(binder);
            if (!(mapped instanceof OpenDeviceIdInterface)) {
                return null;
            }
            OpenDeviceIdInterface service = (OpenDeviceIdInterface) mapped;
            return ServiceBundleProvider.bundle(service.getOpenDeviceId(), service.isTrackingLimited());
        });
    }
}
