/*
 * Built from an optional banner listener; the constructor creates a main-looper Handler and a weak
 * reference to that listener.
 */
package com.quarilin.ads.mediation.banner;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.quarilin.ads.banner.BannerAdListener;

import java.lang.ref.WeakReference;

public final class BannerListenerHolder {
    

    public BannerListenerHolder(@Nullable BannerAdListener listener) {
        new Handler(Looper.getMainLooper());
        new WeakReference<>(listener);
    }

    
}
