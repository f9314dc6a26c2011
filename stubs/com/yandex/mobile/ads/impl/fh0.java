// Stand-in for the Yandex Mobile Ads SDK's obfuscated mediation loader factory: holds the
// waterfall's mediation networks with the request's configuration and response holders, and
// makes the loader for one adapter type.
package com.yandex.mobile.ads.impl;

import android.content.Context;

import com.quarilin.ads.base.model.MediationNetwork;
import com.quarilin.ads.mediation.base.MediationAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class fh0<T extends MediationAdapter> {
    public final List<MediationNetwork> mediationNetworks;
    public final sh0 configurationHolder;
    public final Object responseHolder;

    public fh0(List<MediationNetwork> mediationNetworks, sh0 configurationHolder, Object responseHolder) {
        this.mediationNetworks = mediationNetworks == null
                ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(mediationNetworks));
        this.configurationHolder = configurationHolder;
        this.responseHolder = responseHolder;
    }

    /**
     * The loader gets the waterfall and, as local extras, the parameters the configuration holder
     * builds for the context.
     */
    public yg0<T> a(Context context, Class<T> adapterClass) {
        return new yg0<>(adapterClass, mediationNetworks, configurationHolder.a(context));
    }
}
