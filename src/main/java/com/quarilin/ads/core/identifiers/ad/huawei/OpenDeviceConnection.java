/*
 * Converts the binder from onServiceConnected into an OpenDeviceIdentifier through
 * Stub.asInterface and queues it, so a caller blocked in takeService on another thread can pick it
 * up. Disconnection clears the queue so a dead service is not handed out. The resolver reads at
 * most one element per connection.
 */
package com.quarilin.ads.core.identifiers.ad.huawei;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Service connection for the OpenDevice identifier service
 * Queues the OpenDeviceIdentifier interface of the connected service
 */
public final class OpenDeviceConnection implements ServiceConnection {

    @NonNull
    public final LinkedBlockingQueue<OpenDeviceIdentifier> services = new LinkedBlockingQueue<>();

    // Waits up to five seconds for a connected service
    @Nullable
    public final OpenDeviceIdentifier takeService() throws InterruptedException {
        // Returns null on timeout.
        return services.poll(5L, TimeUnit.SECONDS);
    }

    @Override
    public final void onServiceConnected(
            @NonNull final ComponentName componentName,
            @NonNull final IBinder binder
    ) {
        try {
            // Any exception here, including the NullPointerException that put throws for a null
            // interface, is dropped; the queue then stays empty and takeService times out.
            final OpenDeviceIdentifier service = OpenDeviceIdentifier.Stub.asInterface(binder);
            services.put(service);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onServiceDisconnected(@NonNull final ComponentName componentName) {
        try {
            services.clear();
        } catch (UnsupportedOperationException ignored) {
        }
    }
}
