// Stand-in for the Yandex Mobile Ads SDK's obfuscated mediation loader provider.
package com.yandex.mobile.ads.impl;

import android.content.Context;

import com.quarilin.ads.mediation.base.MediationAdapter;

public interface ah0<T extends MediationAdapter> {
    yg0<T> a(Context context);
}
