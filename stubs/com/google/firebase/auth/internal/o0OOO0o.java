/* Stand-in for Firebase Auth's listener executor (obfuscated name): runs tasks on the main thread. */
package com.google.firebase.auth.internal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class o0OOO0o implements Executor {
    private static o0OOO0o instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized o0OOO0o OooO00o() {
        if (instance == null) {
            instance = new o0OOO0o();
        }
        return instance;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
