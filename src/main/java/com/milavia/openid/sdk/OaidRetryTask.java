/*
 * Asks the brand's provider for an identifier and retries when a supported provider answers with
 * an empty one. The provider is created once and kept in SdkState under that class's lock. Each
 * answer goes to onResult, which either sleeps and calls requestOaid again or hands the final
 * value to the listener. The retry count is stored in SharedPreferences, so it carries over
 * between tasks and process restarts; this class only ever increments it.
 */
package com.milavia.openid.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.concurrent.TimeUnit;

public class OaidRetryTask
        implements Runnable {

    public final Context context;
    public final OaidResultListener callback;

    public OaidRetryTask(Context context, OaidResultListener callback) {
        // Holds the application context, which outlives the caller's component while the task
        // sleeps and retries.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public void run() {
        requestOaid();
    }

    public final void requestOaid() {
        final OaidProvider.OaidCallback callback = this::onResult;
        // The provider call runs under the SdkState lock, so concurrent tasks wait their turn, and
        // a blocking provider holds the lock meanwhile (ServiceOaidProvider waits up to 5
        // seconds).
        synchronized (SdkState.class) {
            if (context == null) {
                throw new RuntimeException(StringDecryptor.decrypt("",""));
            }

            // The main thread is refused because providers may block while waiting for a service.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(StringDecryptor.decrypt("",""));
            }

            // The enabled flag records that creation was attempted, so an unsupported brand with a
            // null provider is not looked up again.
            if(SdkState.service == null &&  !SdkState.enabled){
                synchronized (SdkState.class) {
                    if (SdkState.service == null && !SdkState.enabled) {
                        SdkState.service = OaidHelper.createProvider();
                        SdkState.enabled =true;
                    }
                }
            }

            final OaidProvider service = SdkState.service;
            if (service != null) {
                service.getOaid(context, callback);
            } else {
                // Reported as unsupported, so onResult passes the null through without retrying.
                callback.onOaidResult(false, null);
            }
        }
    }

    public final void onResult(boolean supported, String id) {
        if( OaidManager.isDebugEnabled()){
            String msg = StringDecryptor.decrypt("","")+id+StringDecryptor.decrypt("","")+ this;
            Log.e(StringDecryptor.decrypt("",""),msg);
        }
        // Retries only when the provider is supported but returned no id.
        if (TextUtils.isEmpty(id) && supported) {
            final int retryMax = 3;
            final SharedPreferences p = context.getSharedPreferences(StringDecryptor.decrypt("",""), 0);
            final int tryCount = p.getInt(StringDecryptor.decrypt("",""), 0);
            if( OaidManager.isDebugEnabled()){
                String msg = StringDecryptor.decrypt("","")+ tryCount +StringDecryptor.decrypt("","");
                Log.e(StringDecryptor.decrypt("",""),msg);
            }
            int seconds = 0;
            // The delay grows with the stored count: 0 gives 2 s, 1 gives 4 s, 2 gives 6 s. After
            // three retries the count is 3, so the next empty answer skips the wait and reaches
            // the listener as null.
            switch (tryCount) {
                case 0:
                    seconds = 2;
                    break;
                case 1:
                    seconds = 4;
                    break;
                case 2:
                    seconds = 6;
                    break;
            }
            if (tryCount < retryMax) {
                // A result delivered on the main thread (a service connection callback) retries on
                // the worker, since the wait below and requestOaid may not run on the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ExecutorHolder.executor.execute(() -> onResult(supported, id));
                    return;
                }
                try {
                    if( OaidManager.isDebugEnabled()){
                        Log.e(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","")+ seconds +StringDecryptor.decrypt("",""));
                    }
                    // With a provider that answers synchronously, this runs inside requestOaid's
                    // lock and call chain, so each retry nests requestOaid inside onResult.
                    TimeUnit.SECONDS.sleep(seconds);
                    //时间间隔后重启

                    context.getSharedPreferences(StringDecryptor.decrypt("",""), 0).edit().putInt(StringDecryptor.decrypt("",""), tryCount + 1).apply();
                    requestOaid(); // restart
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        if (callback != null) {
            // An empty id from a supported provider becomes null; otherwise the id is passed on as
            // given.
            callback.onOaidLoaded(TextUtils.isEmpty(id) && supported ? null : id);
        }
    }
}
