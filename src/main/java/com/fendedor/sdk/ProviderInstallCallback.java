/*
 * Receives the result of a Google Play services ProviderInstaller install and only logs it at
 * debug level, adding the integer error code on failure; neither outcome changes any state.
 */
package com.fendedor.sdk;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.security.ProviderInstaller;

public final class ProviderInstallCallback implements ProviderInstaller.ProviderInstallListener {

    @Override
    public void onProviderInstallFailed(int i, Intent intent) {
        AdLog.log(Log.DEBUG, AdLogTag.TAG, "Provider installed failed. Error code: " + i);
    }

    @Override
    public void onProviderInstalled() {
        AdLog.log(Log.DEBUG, AdLogTag.TAG, "Provider installed successfully");
    }
}
