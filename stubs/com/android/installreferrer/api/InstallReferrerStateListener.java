package com.android.installreferrer.api;

/** Stand-in for the Play install referrer library: connection listener. */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
