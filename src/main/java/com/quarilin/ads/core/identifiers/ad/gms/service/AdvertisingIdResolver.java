/*
 * Turns a connected BinderQueueConnection into a z8 value by waiting for the binder, picking an
 * in-process interface or a raw proxy, and then reading the ID and the limit flag.
 */
package com.quarilin.ads.core.identifiers.ad.gms.service;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.a9;
import com.yandex.mobile.ads.impl.z8;

/**
 * Resolves Advertising ID and limit ad tracking status from a connected service
 * Extracts device identifiers from GMS service connection
 */
public final class AdvertisingIdResolver {

    @NonNull
    public final a9 helper = new a9();
    @NonNull
    public final IdentifierLock lock = new IdentifierLock();

    @Nullable
    public final z8 resolve(@NonNull final BinderQueueConnection connection) {
        try {
            final IBinder binder = connection.takeBinder();
            if (binder != null) {
                // A non-null local interface appears only when the binder is a local object in
                // this process; otherwise the binder is remote and AdvertisingIdServiceProxy
                // marshals each call through transact.
                IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                final AdvertisingIdService adService;

                if (iInterface instanceof AdvertisingIdService) {
                    adService = (AdvertisingIdService) iInterface;

                } else {
                    adService = new AdvertisingIdServiceProxy(binder);
                }

                final String advertisingId = adService.getAdvertisingId();
                final Boolean limitedAdTrackingEnabled = adService.isLimitAdTrackingEnabled();

                // Both values must be present; for example, an ID paired with a null flag from a
                // failed transaction still yields null.
                return limitedAdTrackingEnabled != null && advertisingId != null ? new z8(advertisingId, limitedAdTrackingEnabled) : null;
            }
        } catch (InterruptedException ignored) {
        }
        // Reached when the wait timed out, returned no binder, or was interrupted.
        return null;
    }
}
