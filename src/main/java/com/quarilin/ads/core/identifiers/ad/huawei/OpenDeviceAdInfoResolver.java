/*
 * Waits on an OpenDeviceConnection for the service and builds a z8 from its identifier and
 * tracking flag. It returns null on timeout, on a null identifier, or on any exception from the
 * remote calls.
 */
package com.quarilin.ads.core.identifiers.ad.huawei;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.a9;
import com.yandex.mobile.ads.impl.z8;

/**
 * Resolves OAID from the OpenDevice identifier service
 * Mirrors AdvertisingIdResolver from GMS flow
 */
public final class OpenDeviceAdInfoResolver {

    @NonNull
    public final a9 helper = new a9();

    @Nullable
    public final z8 resolve(@NonNull final OpenDeviceConnection connection) {
        try {
            final OpenDeviceIdentifier service = connection.takeService();
            if (service != null) {
                final String oaid = service.getOaid();
                // The primitive result is boxed, so the flag is never null; only the identifier
                // check can reject the result here.
                final Boolean trackingLimited = service.isOaidTrackingLimited();

                return trackingLimited != null && oaid != null ? new z8(oaid, trackingLimited) : null;
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
