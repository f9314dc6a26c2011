/*
 * Fetches a device identifier from a vendor system service. It first checks that a package named
 * by a decrypted string is installed with a version code of at least 1, and records the outcome in
 * OaidHelper's static flags. It then binds the service through the shared OpenIdRegistry and
 * queries it while holding the registry's monitor. Results go to the callback: false with null
 * when the package check fails, otherwise true with the identifier, or an empty string when
 * binding or the query fails.
 */
package com.milavia.openid.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class OpenIdFetcher implements OaidProvider {

    /**
     * Binds and queries the vendor service synchronously, so it must not run on the main thread.
     */
    @Override
    public void getOaid(Context context, OaidCallback callback) {
        Context appContext = context.getApplicationContext();
        boolean supported = false;
        try {
            PackageManager packageManager = appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(StringDecryptor.decrypt("", ""), 0);
            if (packageInfo != null) {
                // API 28 deprecated the int versionCode in favour of getLongVersionCode, hence the
                // split; both branches require a version of at least 1.
                if (Build.VERSION.SDK_INT >= 28) {
                    supported = packageInfo.getLongVersionCode() >= 1L;
                } else {
                    supported = packageInfo.versionCode >= 1;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both flags are written before the early return, so supportChecked becomes true whichever
        // way the check went.
        OaidHelper.initDone = supported;
        OaidHelper.supportChecked = true;
        if (!OaidHelper.initDone) {
            if(OaidManager.isDebugEnabled()) Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            callback.onOaidResult(false, null);
            return;
        }
        OpenIdRegistry registry = OpenIdRegistry.OpenIdRegistryHolder.registry;
        Context serviceContext = context.getApplicationContext();
        String key = StringDecryptor.decrypt("", "");
        String oaid = "";
        // The registry monitor serialises callers, so only one bind-and-query runs at a time and
        // the service field is read consistently.
        synchronized (registry) {
            // The wait below would block the UI thread, so a call from the main thread throws
            // instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(StringDecryptor.decrypt("", ""));
            }
            boolean connected = registry.service != null;
            if (!connected) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "")));
                intent.setAction(StringDecryptor.decrypt("", ""));
                if (serviceContext.bindService(intent, registry.connection, Context.BIND_AUTO_CREATE)) {
                    // wait until the service connection delivers the binder or the timeout passes
                    synchronized (registry.lock) {
                        try {
                            // Waits at most 3000 ms. Afterwards the service field is re-read, so
                            // if no binder arrived before a timeout or interrupt, connected stays
                            // false.
                            registry.lock.wait(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                connected = registry.service != null;
            }
            if (connected) {
                try {
                    oaid = registry.getOpenId(serviceContext, key);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // A failed remote call falls back to an empty identifier while still reporting
                    // the device as supported.
                    oaid = "";
                }
            }
        }
        callback.onOaidResult(true, oaid);
    }
}
