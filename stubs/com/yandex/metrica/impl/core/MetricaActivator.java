// Stand-in for AppMetrica's MetricaActivator: records the activation config; no reporting
// service runs here.
package com.yandex.metrica.impl.core;

import android.content.Context;

import com.yandex.metrica.ExtendedMetricaConfig;

public final class MetricaActivator {
    private static MetricaActivator instance;
    private volatile ExtendedMetricaConfig config;

    private MetricaActivator() {
    }

    public static synchronized MetricaActivator getInstance(Context context) {
        if (instance == null) {
            instance = new MetricaActivator();
        }
        return instance;
    }

    public void activate(ExtendedMetricaConfig config) {
        this.config = config;
    }

    public ExtendedMetricaConfig getConfig() {
        return config;
    }
}
