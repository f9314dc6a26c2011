/*
 * Looks up the advertising identifier service through the package manager and binds to it with the
 * application context. It then hands the resulting BinderQueueConnection to AdvertisingIdResolver,
 * which waits for the binder and reads the ID and the limit flag. fetchAdInfo blocks: the resolver
 * can wait up to five seconds for the connection callback, so it must not run on the thread that
 * delivers onServiceConnected. Every failure, from an unresolvable intent to a thrown exception,
 * ends in null and is never propagated.
 */
package com.quarilin.ads.core.identifiers.ad.gms.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.z51;
import com.yandex.mobile.ads.impl.z8;

/**
 * GMS Identifier Provider — Fetches Advertising ID from Google Play Services
 * by binding to the advertising identifier service.
 */
public final class GmsIdentifierProvider {

    @NonNull
    public final Context context;

    @NonNull
    public final z51 helper;

    @NonNull
    public final AdvertisingIdResolver resolver;

    @NonNull
    public final AdvertisingIdIntentFactory intentFactory;

    /**
     * Constructs the GMS identifier provider with required dependencies.
     * @param context context whose application context is used for service binding
     */
    public GmsIdentifierProvider(@NonNull final Context context) {
        // Keeping the application context ties the binding to the process lifetime rather than to
        // a short-lived component the caller passed in.
        this.context = context.getApplicationContext();
        this.helper = new z51();
        this.resolver = new AdvertisingIdResolver();
        this.intentFactory = new AdvertisingIdIntentFactory();
    }

    /**
     * Fetches device advertising info from GMS or returns null if not available.
     * @return device advertising info or null
     */
    @Nullable
    public final z8 fetchAdInfo() {
        final Intent serviceIntent = intentFactory.createIntent();

        // Check if the service can be resolved
        ResolveInfo resolveInfo = null;
        try {
            // Flag 0 applies no extra match filtering; a null result means no installed package
            // exports the service, so binding is skipped entirely.
            resolveInfo = context.getPackageManager().resolveService(serviceIntent, 0);
        } catch (Throwable ignored) {}

        if (resolveInfo == null) {
            return null;
        }

        z8 adInfo = null;
        try {
            final BinderQueueConnection connection = new BinderQueueConnection();

            // BIND_AUTO_CREATE starts the service if it is not running; a false return means the
            // bind was refused, and the method then returns null.
            final boolean bound = context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
            if (bound) {
                // Blocks until the binder arrives or the resolver's wait ends, and unbinds
                // afterwards so the connection is released once the values are read.
                adInfo = resolver.resolve(connection);
                context.unbindService(connection);
            }
        } catch (Throwable ignored) {}

        return adInfo;
    }
}
