// Stand-in for the Yandex Mobile Ads SDK's obfuscated network info: the active network's type, and
// the connected Wi-Fi's BSSID where the platform gives it.
package com.yandex.mobile.ads.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class vw0 {
    public static String a(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info == null ? null : info.getTypeName().toLowerCase();
        } catch (Exception e) {
            return null;
        }
    }

    public static String c(Context context) {
        try {
            WifiInfo info = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            return info == null ? null : info.getBSSID();
        } catch (Exception e) {
            return null;
        }
    }
}
