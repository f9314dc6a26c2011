/*
 * Initializes the AppLovin SDK for the "max" channel and returns a factory for its ad sources. It
 * marks "max" as pending in the session queue until SDK initialization calls back. When
 * MaxAdOptions are present, it sets their placementId as the user identifier. It then registers
 * activity tracking once per process and builds the MaxAdFactory.
 */
package com.torvifen.max;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdConfig3;
import com.milavia.ad.sdk.PendingQueue;
import com.milavia.ad.sdk.channel.max.MaxAdOptions;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdInitializer;

public class MaxModule implements AdInitializer {

    @Override
    public AdFactory init(AdConfig2 config, String s) {
        PendingQueue pendingQueue = config.session;
        // Added before initializeSdk, so the pending entry already exists when the completion
        // callback calls finish("max").
        pendingQueue.addPending("max");

        AppLovinSdkSettings settings = new AppLovinSdkSettings(config.context);
        // Verbose SDK logging is switched on exactly when config.autoLoad is true.
        settings.setVerboseLogging(config.autoLoad);

        AppLovinSdk sdk = AppLovinSdk.getInstance(s, settings, config.context);
        sdk.setMediationProvider("max");
        sdk.initializeSdk(configuration -> pendingQueue.finish("max"));

        AdConfig3 cfg = config.sourceListeners.get("max");
        // Options of any other type, or none at all, leave this null, so no user identifier is set
        // and the factory receives null.
        MaxAdOptions maxAdOptions = cfg instanceof MaxAdOptions ? (MaxAdOptions) cfg : null;
        if (maxAdOptions != null && !TextUtils.isEmpty(maxAdOptions.placementId)) {
            sdk.setUserIdentifier(maxAdOptions.placementId);
        }

        // Registers the activity lifecycle callbacks only once per process
        CurrentActivityTracker tracker = CurrentActivityTracker.getInstance();
        Context context = config.context;
        if (!tracker.initialized) {
            if (context instanceof Activity) {
                // Lifecycle callbacks are registered on the Application, so an Activity context is
                // replaced by its application; any other context is cast directly to Application.
                context = ((Activity) context).getApplication();
            }
            String packageName = context.getPackageName();
            ((Application) context).registerActivityLifecycleCallbacks(new ActivityTrackerCallbacks(tracker, packageName));
            tracker.initialized = true;
        }
        return new MaxAdFactory(sdk, maxAdOptions);
    }
}
