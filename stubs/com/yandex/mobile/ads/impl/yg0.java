// Stand-in for the Yandex Mobile Ads SDK's obfuscated mediation loader of one adapter type.
package com.yandex.mobile.ads.impl;

import com.quarilin.ads.mediation.base.MediationAdapter;

public class yg0<T extends MediationAdapter> {
    public final Class<T> adapterClass;

    public yg0(Class<T> adapterClass) {
        this.adapterClass = adapterClass;
    }
}
