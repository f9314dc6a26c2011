/*
 * Builds the intent that binds Google Play services' advertising-id service.
 */
package com.quarilin.ads.core.identifiers.ad.gms.service;

import android.content.Intent;

import androidx.annotation.NonNull;

public final class AdvertisingIdIntentFactory {

    @NonNull
    public Intent createIntent() {
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        return intent;
    }
}
