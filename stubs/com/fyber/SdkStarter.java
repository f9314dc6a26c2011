/* Stand-in for the FairBid SDK's entry point: configuration for an app id (logs, auto-requesting,
 * the mediation listener), the start, whether it started (and so a placement id as the mediation
 * core keys it), and the plugin/AGP versions a host
 * plugin reported. A start with an app id hands the service locator the context (from which it
 * builds the mediation core on first use); the first time it has the locator start its network
 * adapters, reports the start to analytics (whose reply releases the queued events), tells the
 * crash reporter that FairBid runs (with its app id) and has the locator load the app's config; its
 * listener goes to the mediation start reporter, which tells it that the mediation started, how each
 * network's start went and whether the config failed to load. A start without an app id reports the
 * failure to the listener. */
package com.fyber;

import android.app.Activity;

import com.fyber.fairbid.ads.FairBidListener;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.offerwall.MediationStartReporter;
import com.fyber.offerwall.ServiceLocatorAnalyticsKt;
import com.fyber.offerwall.ServiceLocatorComponentsKt;

import java.util.Collections;

public final class SdkStarter {
    public static volatile String pluginVersion;
    public static volatile String agpVersion;
    private static volatile boolean sdkStarted;
    private static volatile String startedAppId;
    private static volatile boolean autoRequesting = true;
    private static volatile FairBidListener fairBidListener;

    private SdkStarter() {
    }

    /** Settings that apply whether or not the SDK has started. */
    public static final class Settings {
        private static volatile boolean production = true;

        private Settings() {
        }

        public static void setProduction(boolean value) {
            production = value;
        }
    }

    /** Options for the next start. */
    public static final class Builder {
        public final String appId;

        Builder(String appId) {
            this.appId = appId;
        }

        public Builder enableLogs() {
            Logger.setDebugLogging(true);
            return this;
        }

        public Builder disableAutoRequesting() {
            autoRequesting = false;
            return this;
        }

        public Builder withFairBidListener(FairBidListener listener) {
            fairBidListener = listener;
            return this;
        }
    }

    public static Builder configure(String appId) {
        return new Builder(appId);
    }

    public static void start(String appId, Activity activity) {
        FairBidListener listener = fairBidListener;
        if (appId == null || appId.trim().isEmpty()) {
            if (listener != null) {
                listener.mediationFailedToStart("App id missing", 1);
            }
            return;
        }
        boolean first = !sdkStarted;
        startedAppId = appId;
        if (ServiceLocator.INSTANCE.getContextReference() == null) {
            ServiceLocator.INSTANCE.setContextReference(new ContextReference(activity));
        }
        sdkStarted = true;
        if (first) {
            MediationStartReporter reporter = ServiceLocatorComponentsKt.getMediationStartReporter(ServiceLocator.INSTANCE);
            reporter.setFairBidListener(listener);
            ServiceLocator.INSTANCE.getAdapterPool();
            ServiceLocatorAnalyticsKt.getAnalyticsReporter(ServiceLocator.INSTANCE).getSdkStartReporter().reportStart();
            ServiceLocatorComponentsKt.getCrashReporter(ServiceLocator.INSTANCE)
                    .onError(() -> Collections.singletonMap("app_id", appId));
            ServiceLocator.INSTANCE.loadConfig(appId);
            reporter.onMediationStarted();
        }
    }

    /** The app id the SDK was started with, or null before the start. */
    public static String getAppId() {
        return startedAppId;
    }

    public static boolean isSdkStarted() {
        return sdkStarted;
    }

    /** The placement id as the mediation core keys it, or null before the SDK has started. */
    public static Integer mediatedId(String placementId) {
        if (!sdkStarted || ServiceLocator.INSTANCE.getContextReference() == null) {
            return null;
        }
        try {
            return Integer.valueOf(placementId);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getPluginVersion() {
        return pluginVersion;
    }

    public static String getAgpVersion() {
        return agpVersion;
    }
}
