package com.milavia.openid.sdk;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the system's open-ID provider and queries the changed ID again when it changes.
 */
public class OpenIdObserver extends ContentObserver {
    public final int type;
    public final String packageName;

    public OpenIdObserver(Handler handler, int type, String packageName) {
        super(handler);
        this.type = type;
        this.packageName = packageName;
    }

    @Override
    public void onChange(boolean selfChange) {
        OpenIdManager manager = OpenIdManager.instance;
        if (manager != null) {
            // the query answers on the handler this observer runs on: wait for it elsewhere
            ExecutorHolder.executor.execute(() -> manager.sendCommand(type, packageName));
        }
    }
}
