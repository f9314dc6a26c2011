/*
 * Builds the intent that binds Huawei's open device identifier (OAID) service.
 */
package com.quarilin.ads.core.identifiers.ad.huawei;

import android.content.Intent;

import androidx.annotation.NonNull;

public final class OpenDeviceIntentFactory {

    @NonNull
    public Intent createIntent() {
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        return intent;
    }
}
