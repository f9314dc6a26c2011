/*
 * Extends the base sh0 parameter map with the banner's width and height.
 */
package com.quarilin.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quarilin.ads.base.SizeInfo;
import com.yandex.mobile.ads.impl.q2;
import com.yandex.mobile.ads.impl.sh0;

import java.util.HashMap;

public final class BannerSizeParameters extends sh0 {
    public BannerSizeParameters(@NonNull q2 adEnvironment) {
        super(adEnvironment);
    }

    /**
     * Starts from the map built by sh0. When a SizeInfo is present, it adds width and height
     * measured for the given context; without one, the base map is returned unchanged.
     */
    @Override
    @NonNull
    public final HashMap a(@NonNull Context context) {
        HashMap superParameters = super.a(context);
        SizeInfo sizeInfo = a.n();
        if (sizeInfo != null) {
            superParameters.put("width", sizeInfo.getWidth(context));
            superParameters.put("height", sizeInfo.getHeight(context));
        }
        return superParameters;
    }
}
