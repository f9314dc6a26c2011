/*
 * Listens for a broadcast whose action matches a decrypted string, reads the NetworkInfo extra
 * from it, and calls PaySdk.retryLogin once that network is both connected and available. One
 * lazily created instance is shared through getInstance, so the activity can register and later
 * unregister the same object. resetInstance drops that instance, so the next getInstance builds a
 * new one.
 */
package com.ixtefen.cc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import pelnorix.PaySdk;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class NetStatusReceiver extends BroadcastReceiver {

    public static NetStatusReceiver instance;

    public static void resetInstance() {
        instance = null;
    }

    public static BroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new NetStatusReceiver();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(StringDecryptor.decrypt("", ""))) {
            NetworkInfo mNetworkInfo = intent
                    .getParcelableExtra(StringDecryptor.decrypt("", ""));
            if (mNetworkInfo != null) {
                NetworkInfo.State state = mNetworkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                if (isConnected) {
                    // Both checks must pass: a CONNECTED state does not trigger a retry while
                    // isAvailable reports false.
                    if (mNetworkInfo.isAvailable()) {
                        PaySdk.retryLogin();
                    }
                }
            }
        }
    }
}
