package com.google.android.gms.security;

import android.content.Intent;

/** Stand-in for Play services' security-provider installer: only its result listener is used here. */
public class ProviderInstaller {
    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
    }
}
