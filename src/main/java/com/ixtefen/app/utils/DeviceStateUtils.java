package com.ixtefen.app.utils;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

/** The device's connection state for the device report: its kind and whether it is up. */
public final class DeviceStateUtils {

    private DeviceStateUtils() {
    }

    public static NetworkUtils.NetworkType getStateType(Context context) {
        return NetworkUtils.getNetworkType();
    }

    public static boolean getStateValue(Context context) {
        return NetworkUtils.isConnected();
    }
}
