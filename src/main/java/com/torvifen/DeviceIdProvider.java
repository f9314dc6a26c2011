/*
 * The device id the ad SDK reports: the one the app gave in its AdConfig2.
 */
package com.torvifen;

import com.milavia.ad.sdk.AdSdk;

public final class DeviceIdProvider {

    public static String getDeviceId() {
        return AdSdk.getConfig().deviceId;
    }
}
