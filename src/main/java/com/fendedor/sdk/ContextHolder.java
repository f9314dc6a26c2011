/*
 * Holds a Context only through a WeakReference, so the holder never keeps it alive; getContext
 * gives null when none was passed or it was collected.
 */
package com.fendedor.sdk;

import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class ContextHolder {

    @Nullable
    public WeakReference<Context> contextRef;

    public ContextHolder(Context context) {
        if (context != null) {
            contextRef = new WeakReference<>(context);
        }
    }

    @Nullable
    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }
}
