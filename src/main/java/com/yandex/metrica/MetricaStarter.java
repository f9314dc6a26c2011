/*
 * Entry point that wires the library's startup steps to their collaborators and forwards each call
 * to one of them. Application setup registers lifecycle tracking and starts session tracking;
 * activation initializes the context, optionally starts session tracking, then hands the config to
 * the activator. The core and web view registrar come from the caller, the other three either from
 * the caller or from the shared MetricaComponents instance.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.yandex.metrica.impl.core.ContextInitializer;
import com.yandex.metrica.impl.core.LifecycleTracker;
import com.yandex.metrica.impl.core.MetricaActivator;
import com.yandex.metrica.impl.core.MetricaComponents;
import com.yandex.metrica.impl.core.MetricaCore;
import com.yandex.metrica.impl.core.SessionController;
import com.yandex.metrica.impl.core.WebBridgeConfig;
import com.yandex.metrica.impl.core.WebViewRegistrar;

public class MetricaStarter {

    @NonNull
    public final MetricaCore core;
    @NonNull
    public final WebViewRegistrar webViewRegistrar;
    @NonNull
    public final LifecycleTracker lifecycleTracker;
    @NonNull
    public final SessionController sessionController;
    @NonNull
    public final ContextInitializer contextInitializer;

    public MetricaStarter(@NonNull final MetricaCore                 core,
                          @NonNull final WebViewRegistrar            webViewRegistrar) {
        // Takes the lifecycle tracker, session controller and context initializer from the
        // MetricaComponents singleton.
        this(core,
             webViewRegistrar,
             MetricaComponents.getInstance().getLifecycleTracker(),
             MetricaComponents.getInstance().getSessionController(),
             MetricaComponents.getInstance().getContextInitializer());
    }

    @VisibleForTesting
    public MetricaStarter(@NonNull final MetricaCore                 core,
                          @NonNull final WebViewRegistrar            webViewRegistrar,
                          @NonNull final LifecycleTracker            lifecycleTracker,
                          @NonNull final SessionController           sessionController,
                          @NonNull final ContextInitializer          contextInitializer) {
        this.core = core;
        this.webViewRegistrar = webViewRegistrar;
        this.lifecycleTracker = lifecycleTracker;
        this.sessionController = sessionController;
        this.contextInitializer = contextInitializer;
    }

    /**
     * Registers the application's lifecycle before starting session tracking with false; the
     * handle from track is returned as is.
     */
    @NonNull
    public LifecycleTracker.TrackingHandle initApplication(@NonNull final Application application) {
        lifecycleTracker.register(application);
        return sessionController.track(false);
    }

    public void attachContext(@NonNull final Context context) {
        contextInitializer.initialize(context);
    }

    public void activate(@NonNull Context context,
                         @NonNull YandexMetricaConfig config) {
        // Throws ClassCastException unless config is an ExtendedMetricaConfig; a plain
        // YandexMetricaConfig can be wrapped with ExtendedMetricaConfig's copy constructor first.
        final ExtendedMetricaConfig extendedMetricaConfig = (ExtendedMetricaConfig) config;

        contextInitializer.initialize(context);
        // Session auto tracking is on unless explicitly disabled
        final Boolean sessionsAutoTrackingEnabled = extendedMetricaConfig.sessionsAutoTrackingEnabled;
        // This reads the field inherited from YandexMetricaConfig, not the extended
        // sessionTrackingEnabled field, so setSessionTrackingEnabled has no effect here.
        if (sessionsAutoTrackingEnabled == null ? true : sessionsAutoTrackingEnabled) {
            sessionController.track(true);
        }
        MetricaActivator.getInstance(context).activate(extendedMetricaConfig);
    }

    public void registerWebView(@NonNull final WebView webView,
                                @NonNull final WebBridgeConfig webBridgeConfig) {
        webViewRegistrar.register(webView, webBridgeConfig);
    }

    /**
     * attachContext, attachContextForServices and attachContextForReceivers all run the same
     * initializer call; only the entry point differs.
     */
    public void attachContextForServices(@NonNull final Context context) {
        contextInitializer.initialize(context);
    }

    public void attachContextForReceivers(@NonNull final Context context) {
        contextInitializer.initialize(context);
    }
}
