/*
 * Keeps one lazily created manager plus a background HandlerThread, and offers a blocking request
 * path. getInstance must run first: it stores the application context, starts the thread, installs
 * an AdLogTag handler on its looper and runs checkSupported. checkSupported reflectively calls a
 * static two-String method and compares its result with an expected string. sendCommand posts
 * message 11 carrying the command and, for commands 1 and 2, a data string. It then waits on the
 * shared lock for up to two seconds and treats pendingId as the reply.
 */
package com.milavia.openid.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.lang.reflect.Method;

public class OpenIdManager {
    public static volatile OpenIdManager instance;
    public static Context appContext;
    public static Object lock = new Object();
    public static Handler handler;
    public static String cachedId;
    public static String pendingId;
    public static HandlerThread handlerThread;
    public static boolean supported;
    public static OpenIdObserver observer;

    public static OpenIdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OpenIdManager.class) {
                appContext = context.getApplicationContext();
                instance = new OpenIdManager();
            }
        }
        // contextHolder is assigned only after the handler exists, so a non-null holder means the
        // background thread was started and checkSupported has run.
        if (contextHolder == null) {
            synchronized (OpenIdManager.class) {
                appContext = context.getApplicationContext();
                handlerThread = new HandlerThread(StringDecryptor.decrypt("", ""));
                handlerThread.start();
                handler = new AdLogTag(handlerThread.getLooper());
                contextHolder =  new ContextHolder(appContext);
                checkSupported();
            }
        }
        return instance;
    }

    public void sendCommand(int command, String data) {
        // The handler thread can wake this caller through notify on the same lock; wait releases
        // the monitor while blocked.
        synchronized (lock) {
            Message msg = handler.obtainMessage();
            msg.what = 11;
            Bundle extras = new Bundle();
            extras.putInt(StringDecryptor.decrypt("", ""), command);
            if (command == 1 || command == 2) {
                extras.putString(StringDecryptor.decrypt("", ""), data);
            }
            msg.setData(extras);
            handler.sendMessage(msg);
            final long start = SystemClock.uptimeMillis();
            try {
                lock.wait(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Elapsed time separates a wake-up from a timeout. For example, a reply after 300 ms
            // gives 300 < 2000 and is processed, while a full 2000 ms wait only logs.
            final long end = SystemClock.uptimeMillis() - start;
            if (end < 2000L) {
                // Command 2 requires a pending reply and clears it; command 1 also requires one.
                // Command 0 copies the reply into cachedId and falls through to 4. Any other
                // command returns without clearing pendingId.
                switch (command) {
                    case 2:
                        if (pendingId != null) {
                            pendingId = null;
                            break;
                        } else {
                            Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                            return;
                        }
                    case 1:
                        if (pendingId == null) {
                            Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                            return;
                        }
                        break;
                    case 0:
                        cachedId = pendingId;
                    case 4:
                        break;
                    default:
                        return;
                }
                // Clearing pendingId keeps this reply from being read as the answer to the next
                // command.
                pendingId = null;
            } else {
                Log.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            }

        }
    }

    /**
     * result starts as a decrypted default. Any exception from the reflective lookup or call keeps
     * that default, so supported then depends on whether the default equals the expected string.
     */
    public static void checkSupported() {
        final String expected = StringDecryptor.decrypt("", "");
        String argument = StringDecryptor.decrypt("", "");
        String result = StringDecryptor.decrypt("", "");
        try {
            try {
                Class<?> clz = Class.forName(StringDecryptor.decrypt("", ""));
                Method method = clz.getMethod(StringDecryptor.decrypt("", ""), String.class, String.class);
                result = (String) method.invoke(clz, argument, StringDecryptor.decrypt("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable ignored) {
            // errors other than exceptions are ignored and the default result is kept
        }
        supported = expected.equals(result);
    }

    public static volatile ContextHolder contextHolder;
}
