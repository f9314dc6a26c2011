package com.android.installreferrer.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * Stand-in for the Play install referrer library: the referrer service lives in the Play Store
 * app; when that app is not installed the connection finishes with SERVICE_UNAVAILABLE, and
 * no referrer is ever made up.
 */
public abstract class InstallReferrerClient {

    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;
    public static final int FEATURE_NOT_SUPPORTED = 2;
    public static final int DEVELOPER_ERROR = 3;
    public static final int SERVICE_DISCONNECTED = -1;

    static final String STORE_PACKAGE = "com.android.vending";

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract void endConnection();

    public abstract boolean isReady();

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new StoreClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    static final class StoreClient extends InstallReferrerClient {
        private final Context context;
        private boolean ready;

        StoreClient(Context context) {
            this.context = context;
        }

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            boolean storeInstalled;
            try {
                context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
                storeInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                storeInstalled = false;
            }
            // without a store binder there is nothing to bind to: the store-side service is unavailable
            final int code = storeInstalled ? FEATURE_NOT_SUPPORTED : SERVICE_UNAVAILABLE;
            ready = false;
            new Handler(Looper.getMainLooper()).post(() -> listener.onInstallReferrerSetupFinished(code));
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public ReferrerDetails getInstallReferrer() throws RemoteException {
            if (!ready) {
                throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
            }
            throw new RemoteException("no referrer service");
        }
    }
}
