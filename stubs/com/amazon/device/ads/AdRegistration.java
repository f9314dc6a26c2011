/* Stand-in for the Amazon Publisher Services (APS) SDK: registers locally, bids nothing; every bid request answers its callback with no fill. */
package com.amazon.device.ads;

import android.content.Context;
import android.text.TextUtils;

public final class AdRegistration {
    static AdRegistration instance;
    public final String appKey;
    public boolean logging;
    public boolean testing;
    public boolean geoLocation;
    public DTBAdNetworkInfo networkInfo;
    public String[] mraidVersions;
    public MRAIDPolicy mraidPolicy;

    AdRegistration(String appKey) {
        this.appKey = appKey;
    }

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        instance = new AdRegistration(appKey);
        return instance;
    }

    /** Registered once an app key was given. */
    public static boolean isInitialized() {
        return instance != null && !TextUtils.isEmpty(instance.appKey);
    }

    public static void enableLogging(boolean enable) {
        if (instance != null) instance.logging = enable;
    }

    public static void enableTesting(boolean enable) {
        if (instance != null) instance.testing = enable;
    }

    public static void useGeoLocation(boolean enable) {
        if (instance != null) instance.geoLocation = enable;
    }

    public static void setAdNetworkInfo(DTBAdNetworkInfo info) {
        if (instance != null) instance.networkInfo = info;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        if (instance != null) instance.mraidVersions = versions;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        if (instance != null) instance.mraidPolicy = policy;
    }
}
