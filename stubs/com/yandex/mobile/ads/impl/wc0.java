// Stand-in for the Yandex Mobile Ads SDK's obfuscated location provider: the last passive location.
package com.yandex.mobile.ads.impl;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class wc0 {
    private final Context context;

    private wc0(Context context) {
        this.context = context;
    }

    public static wc0 a(Context context) {
        return new wc0(context);
    }

    public Location a() {
        try {
            return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception e) {
            return null;
        }
    }
}
