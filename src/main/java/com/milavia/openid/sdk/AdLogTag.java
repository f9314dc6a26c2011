/*
 * Runs content-provider lookups for an identifier on the looper it is built with, and hands the
 * result back to a waiting thread. A sender posts message 11 with a task code and a value in its
 * bundle. The handler picks a URI, reads the first row, stores the string in
 * OpenIdManager.pendingId and notifies OpenIdManager.lock. The waiter must already be in wait on
 * that lock when the message is handled, or the notify is lost.
 */
package com.milavia.openid.sdk;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

public final class AdLogTag extends Handler {

    public AdLogTag(Looper l) {
        super(l);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 11) {
            int task = msg.getData().getInt(StringDecryptor.decrypt("",""));
            String val = msg.getData().getString(StringDecryptor.decrypt("",""));
            ContextHolder ctxHolder = OpenIdManager.contextHolder;
            String oaid = null;
            Uri uri = null;
            // Tasks 0 and 4 use a fixed URI; tasks 1 and 2 append the bundle value to their own
            // base URI.
            if (task != 0) {
                if (task == 1) {
                    uri = Uri.parse(StringDecryptor.decrypt("","") + val);
                } else if (task == 2) {
                    uri = Uri.parse(StringDecryptor.decrypt("","") + val);
                } else if (task == 4) {
                    uri = Uri.parse(StringDecryptor.decrypt("",""));
                }
            } else {
                uri = Uri.parse(StringDecryptor.decrypt("",""));
            }
            Cursor c = ctxHolder.context.getContentResolver().query(uri, null, null, null, null);
            if (c == null) {
                Log.d(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));
            } else {
                // Only the first row is read; an empty cursor leaves oaid null.
                if (c.moveToNext()) {
                    oaid = c.getString(c.getColumnIndex(StringDecryptor.decrypt("","")));
                }
                c.close();
            }
            // Assigned before the lock is taken, so releasing the monitor makes the value visible
            // to the woken thread; a null cursor or an empty result publishes null.
            OpenIdManager.pendingId = oaid;
            // wake the thread waiting for the queried id
            synchronized (OpenIdManager.lock) {
                OpenIdManager.lock.notify();
            }
        } else {
            Log.e(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));
        }
    }
}
