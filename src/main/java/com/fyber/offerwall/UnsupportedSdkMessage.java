/*
 * Builds, once at class load, an English-locale message naming the device's running SDK version.
 */
package com.fyber.offerwall;

import android.os.Build;

import java.util.Locale;

public final class UnsupportedSdkMessage {

    public static final String unsupportedSdkMessage =
            String.format(Locale.ENGLISH, "SDK version %d is not supported, disabling FairBid Ads.", Build.VERSION.SDK_INT);
}
