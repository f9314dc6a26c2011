/*
 * Gets the identifier by binding to a vendor service and issuing one raw binder transaction,
 * without a generated proxy. getOaid first checks that the vendor package is installed. It then
 * binds and blocks until the connection callback passes the IBinder through a one-slot queue. The
 * callback reports false only when the package is missing; a failed bind, wait or transaction
 * reports true with a null identifier.
 */
package com.milavia.openid.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.concurrent.LinkedBlockingQueue;

public class IpcOpenIdProvider implements OaidProvider {

    /**
     * Capacity 1: onServiceConnected hands over one binder and getOaid's take removes it; a second
     * connect before that take would block in put.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void getOaid(Context context, OaidCallback callback) {

        boolean supported;
        try {
            // getPackageInfo throws when the package is absent, and the catch turns that into
            // unsupported.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(StringDecryptor.decrypt("",""), 0);
            supported = packageInfo != null;
        } catch (Exception e) {
            supported = false;
        }

        if (!supported) {
            if (OaidManager.isDebugEnabled()) {
                Log.e(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));
            }
            callback.onOaidResult(false, null);
            return;
        }

        String oaid = null;
        Intent intent = new Intent();
        intent.setClassName(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));
        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running.
        if (context.bindService(intent, connection, 1)) {
            try {
                // Blocks until onServiceConnected runs. That callback is delivered on the main
                // thread, so getOaid must be called from another thread or it never returns.
                IBinder binder = binderQueue.take();
                Parcel data = Parcel.obtain();
                Parcel replay = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt("",""));
                    // Code 1 and the interface token must match the vendor service's identifier
                    // transaction, the same code IOpenIdService.Stub.Proxy2 uses for getOpenId.
                    binder.transact(1, data, replay, 0);
                    replay.readException();
                    oaid = replay.readString();
                } catch (Throwable e) {
                    e.printStackTrace();
                    oaid = null;
                } finally {
                    replay.recycle();
                    data.recycle();
                }

                callback.onOaidResult(true, oaid);
                return;

            } catch (Exception e) {
                if (OaidManager.isDebugEnabled()) {
                    e.printStackTrace();
                    Log.e(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));
                }
            }
        } else if (OaidManager.isDebugEnabled()) {

            Log.e(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));
        }

        callback.onOaidResult(true, null);
    }
}
