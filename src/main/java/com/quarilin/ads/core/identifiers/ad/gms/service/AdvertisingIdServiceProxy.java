/*
 * Talks to a remote advertising identifier service over raw Binder transactions when
 * AdvertisingIdResolver gets no local interface object. Each call writes the interface token,
 * sends one transaction code, checks the reply for a remote exception and reads a single value.
 * Any failure is swallowed and reported as null. Both parcels are obtained per call and recycled
 * in finally on every path.
 */
package com.quarilin.ads.core.identifiers.ad.gms.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Manual Binder proxy for accessing AdvertisingIdService via raw transactions
 * Used when the binder does not provide a local interface
 */
public class AdvertisingIdServiceProxy implements AdvertisingIdService, IInterface {

    @NonNull
    public final IBinder remote;

    public AdvertisingIdServiceProxy(@NonNull final IBinder binder) {
        this.remote = binder;
    }

    @Nullable
    @Override
    public Boolean isLimitAdTrackingEnabled() {
        final Parcel local = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        Boolean flag = null;
        try {
            local.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // Transaction 2 carries one int argument after the token; the reply int maps nonzero
            // to true and zero to false, so a reply of 1 gives Boolean.TRUE.
            local.writeInt(1);
            remote.transact(2, local, reply, 0);
            // readException rethrows any exception the service wrote into the reply, which the
            // catch turns into a null result.
            reply.readException();
            int i = reply.readInt();
            boolean bool = (i != 0 ? true : false);
            flag = (boolean)bool;
            return flag;
        } catch (Throwable ignored) {
        } finally {
            reply.recycle();
            local.recycle();
        }
        return flag;
    }

    @Nullable
    @Override
    public String getAdvertisingId() {
        final Parcel local = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        String str = null;
        try {
            local.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // Transaction 1 sends only the token and replies with a string, which may itself be
            // null.
            remote.transact(1, local, reply, 0);
            reply.readException();
            str = reply.readString();
            return str;
        } catch (Throwable ignored) {
        } finally {
            reply.recycle();
            local.recycle();
        }
        return str;
    }

    @NonNull
    @Override
    public IBinder asBinder() {
        return remote;
    }
}
