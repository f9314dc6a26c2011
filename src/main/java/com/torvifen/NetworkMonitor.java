/*
 * The device's current network, and the listeners told when it changes.
 */
package com.torvifen;

import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public final class NetworkMonitor {

    public static final List<NetworkListener> listeners = new ArrayList<>();
    public static volatile NetworkInfo currentNetworkInfo;

    public interface NetworkListener {
        void onNetworkChanged(NetworkInfo networkInfo);
    }
}
