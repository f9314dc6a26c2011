/*
 * Resolves and binds the OpenDevice identifier service with the application context, then lets
 * OpenDeviceAdInfoResolver wait on the OpenDeviceConnection and read the identifier and the
 * tracking flag. The steps match GmsIdentifierProvider: an unresolvable intent returns null
 * without binding, a refused bind returns null, and any thrown failure is swallowed, so callers
 * only ever see a z8 or null. The call can block for up to five seconds waiting for the connection
 * callback, so it belongs off the thread that delivers service callbacks.
 */
package com.quarilin.ads.core.identifiers.ad.huawei;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.z51;
import com.yandex.mobile.ads.impl.z8;

/**
 * Huawei Identifier Provider — Fetches OAID (Open Anonymous Device Identifier)
 * by binding to the OpenDevice identifier service.
 */
public final class HuaweiIdentifierProvider {

    @NonNull
    public final Context context;

    @NonNull
    public final z51 helper;

    @NonNull
    public final OpenDeviceAdInfoResolver resolver;

    @NonNull
    public final OpenDeviceIntentFactory intentFactory;

    public HuaweiIdentifierProvider(@NonNull final Context context) {
        this.context = context.getApplicationContext();
        this.helper = new z51();
        this.resolver = new OpenDeviceAdInfoResolver();
        this.intentFactory = new OpenDeviceIntentFactory();
    }

    @Nullable
    public final z8 fetchAdInfo() {
        final Intent intent = intentFactory.createIntent();

        // Check if the service can be resolved
        ResolveInfo resolveInfo = null;
        try {
            // A null ResolveInfo means no installed package exports this service on the device.
            resolveInfo = context.getPackageManager().resolveService(intent, 0);
        } catch (Throwable ignored) {}

        if (resolveInfo == null) {
            return null;
        }

        z8 adInfo = null;
        try {
            final OpenDeviceConnection connection = new OpenDeviceConnection();

            final boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (bound) {
                // The unbind comes after the read because the proxy's transactions need the
                // binding to stay alive.
                adInfo = resolver.resolve(connection);
                context.unbindService(connection);
            }
        } catch (Throwable ignored) {}

        return adInfo;
    }
}
