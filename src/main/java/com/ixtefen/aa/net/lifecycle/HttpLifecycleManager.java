/*
 * Ties HTTP requests to an Android lifecycle owner. attach registers a new observer, and when the
 * owner reaches ON_DESTROY the observer removes itself and has RequestManager cancel requests for
 * that owner.
 */
package com.ixtefen.aa.net.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import http.RequestManager;

public final class HttpLifecycleManager implements LifecycleEventObserver {
    /**
     * Returns false for a null owner or a DESTROYED one, and true for any other state, including
     * INITIALIZED.
     */
    public static boolean isNotDestroyed(LifecycleOwner lifecycleOwner) {
        return (lifecycleOwner == null || lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) ? false : true;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return;
        }
        lifecycleOwner.getLifecycle().removeObserver(this);
        RequestManager.cancel(lifecycleOwner);
    }

    public static void attach(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(new HttpLifecycleManager());
    }
}
