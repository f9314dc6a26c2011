/* Stand-in for the ironSource LevelPlay SDK (and its Ad Quality SDK): initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class IronSourceAdQuality {
    static final IronSourceAdQuality instance = new IronSourceAdQuality();
    public final List<ISAdQualityCustomMediationRevenue> revenues = new ArrayList<>();

    public static IronSourceAdQuality getInstance() {
        return instance;
    }

    /** Succeeds for an app key; the config's listener is told the outcome. */
    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        ISAdQualityInitListener listener = config == null ? null : config.listener;
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            listener.adQualitySdkInitFailed(ISAdQualityInitError.ILLEGAL_APP_KEY, "app key is empty");
        } else {
            listener.adQualitySdkInitSuccess();
        }
    }

    public void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue revenue) {
        synchronized (revenues) {
            revenues.add(revenue);
        }
    }
}
