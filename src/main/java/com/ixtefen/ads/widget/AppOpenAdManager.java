/*
 * Decides when to show AppLovin MAX app-open ads, using daily counters kept in SharedPreferences
 * through SPUtils and a static queue of preloaded ads. Lifecycle callbacks note a return from the
 * background. On the next foreground resume they count down a slot that can trigger showAd, which
 * plays a queued ad or falls back to a full-screen NativeAdContainer. showAdOnLaunch races a
 * freshly loaded MAX ad against a 3-second timer that may show a native container instead, and the
 * shared adShowing, adDisplayed and fallbackReady flags decide which one wins. init must run first
 * to register the callbacks and set the placement and unit id used by the native fallback.
 */
package com.ixtefen.ads.widget;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixtefen.ads.AdManager;
import com.ixtefen.ads.listener.AdCallback;

import java.util.LinkedList;
import java.util.List;

import com.elrovik.animalcrushmatch.StringDecryptor;
import app.reward.SystemUtils;

public class AppOpenAdManager {
    /**
     * Last resumed activity. showAd, preloadAd and refreshAd work against it rather than the
     * activity passed in, and it stays null until an activity resumes after init or
     * setCurrentActivity is called.
     */
    public Activity currentActivity;
    public static AppOpenAdManager instance;
    /**
     * Static queue of MAX app-open ads loaded ahead of time. preloadAd only adds when it is empty,
     * and showAd takes the head whether or not that ad has finished loading.
     */
    public static final LinkedList<MaxAppOpenAd> preloadedAds = new LinkedList<>();
    /**
     * These four keys name SharedPreferences counters. Each new day the First pair are refilled
     * from getAdInterval and getSplashInterval and the Second pair are reset to zero;
     * consumeAdSlot counts them down.
     */
    public static final String keyFirstBoth = StringDecryptor.decrypt("", "");
    public static final String keyFirstOnly = StringDecryptor.decrypt("", "");
    public static final String keySecondBoth = StringDecryptor.decrypt("", "");
    public static final String keySecondOnly = StringDecryptor.decrypt("", "");
    /**
     * placement and adUnitId are set by init and are passed only to the native container built by
     * addAdView.
     */
    public int placement;
    public String adUnitId;
    /**
     * Keeps init from registering the lifecycle callbacks twice.
     */
    public boolean registered = false;
    /**
     * Set when the launch timer fires. The launch MAX listener will not show its ad once this is
     * true, so a load that finishes after 3 seconds is dropped.
     */
    public boolean adShowing = false;
    /**
     * Set by FallbackCallback when the launch native container is ready; showWithTimeout shows
     * that container only if this is true.
     */
    public boolean fallbackReady = false;
    /**
     * Set when the launch MAX ad is shown, so the timer neither proceeds nor shows the native
     * container as well.
     */
    public boolean adDisplayed = false;
    /**
     * Set when the app went to the background and cleared on the next foreground resume, so each
     * return triggers at most one slot countdown.
     */
    public boolean ready = false;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {}

                @Override
                public void onActivityStarted(@NonNull Activity activity) {}

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    // Recorded before the foreground check, so later calls target the newest
                    // activity even when no ad is due.
                    currentActivity = activity;
                    if (!isAppForeground()) return;
                    // With ready set, the return from background counts down the second-only slot.
                    // When that slot reaches zero and the first-only count is positive,
                    // consumeAdSlot calls showAd.
                    if (ready) {
                        ready = false;
                        String tag =
                                StringDecryptor.decrypt(
                                        "",
                                        "");
                        String message =
                                StringDecryptor.decrypt("", "");
                        consumeAdSlot(false, false);
                    }
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    // Deferred by 100 ms on the main handler, so the importance check reflects the
                    // state after the stop rather than during it.
                    getMainHandler(AppOpenAdManager.this).postDelayed(this::onDelayedStop, 100);
                }

                private void onDelayedStop() {
                    // Only a process at cached importance arms ready. Moving between the app's own
                    // activities keeps the process foreground, so ready stays unchanged.
                    if (!isAppVisible()) return;
                    String tag =
                            StringDecryptor.decrypt("", "");
                    String message =
                            StringDecryptor.decrypt("", "");
                    ready = true;
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {}

                @Override
                public void onActivitySaveInstanceState(
                        @NonNull Activity activity, @NonNull Bundle bundle) {}

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {}
            };

    /**
     * Main-looper handler, shared with the callback classes through getMainHandler, for delayed
     * work.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created on first call and reused, so every caller shares the same flags and current
     * activity.
     */
    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    // True when the app's own process has dropped to cached importance
    public static boolean isAppVisible() {
        // Only the process named after the package is checked; an empty list or no matching entry
        // yields false.
        ActivityManager activityManager =
                (ActivityManager)
                        AdManager.getInstance()
                                .getApplication()
                                .getSystemService(
                                        StringDecryptor.decrypt(
                                                "",
                                                ""));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                activityManager.getRunningAppProcesses();

        if (!CollectionUtils.isEmpty(runningAppProcesses)) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.processName.equals(
                        AdManager.getInstance().getApplication().getPackageName())) {
                    return appProcess.importance
                            == ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
                }
            }
        }

        return false;
    }

    /**
     * Returns the first-both counter when app is true and the first-only counter otherwise, with 0
     * when unset.
     */
    public final int getStoredCount(boolean app) {
        // On the first call of a new day the counters are reset before being read, so any reader,
        // including preloadAd and refreshAd, can trigger the reset. For example, with
        // getAdInterval 3 the first read of the day with app true returns 3.
        if (SystemUtils.isNewDay()) {
            String tag =
                    StringDecryptor.decrypt(
                            "",
                            "");
            String message =
                    StringDecryptor.decrypt("", "");
            SPUtils.getInstance()
                    .put(keySecondBoth, 0, true);
            SPUtils.getInstance()
                    .put(keySecondOnly, 0, true);

            SPUtils.getInstance()
                    .put(
                            keyFirstBoth,
                            AdManager.getInstance()
                                    .getAdInterval(),
                            true);
            SPUtils.getInstance()
                    .put(
                            keyFirstOnly,
                            AdManager.getInstance()
                                    .getSplashInterval(),
                            true);
        }

        int result;
        if (app) {
            result =
                    SPUtils.getInstance()
                            .getInt(keyFirstBoth, 0);
        } else {
            result = SPUtils.getInstance().getInt(keyFirstOnly, 0);
        }

        String tag =
                StringDecryptor.decrypt("", "");
        String message =
                StringDecryptor.decrypt("", "");
        return result;
    }

    /**
     * Listener for preloaded ads. It changes no state, so an ad that fails to load stays queued
     * until showAd takes it and finds it not ready.
     */
    public final MaxAdListener createAdListener() {
        return new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                String tag = StringDecryptor.decrypt("", "");
                String message =
                        StringDecryptor.decrypt("", "");
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {}

            @Override
            public void onAdHidden(MaxAd maxAd) {}

            @Override
            public void onAdClicked(MaxAd maxAd) {}

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                String tag = StringDecryptor.decrypt("", "");
                String message =
                        StringDecryptor.decrypt("", "");
                int errorCode = maxError.getCode();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                String tag = StringDecryptor.decrypt("", "");
                String message =
                        StringDecryptor.decrypt("", "");
                int errorCode = maxError.getCode();
            }
        };
    }

    /**
     * Static accessors let the callback classes reach the handler and the refresh logic.
     */
    public static Handler getMainHandler(AppOpenAdManager appOpenAdManager) {
        return appOpenAdManager.mainHandler;
    }

    /**
     * Runs refreshAd with the flag as its appOpen argument; the adShowing field is left as it is.
     */
    public static void setAdShowing(AppOpenAdManager appOpenAdManager, boolean adShowing) {
        appOpenAdManager.refreshAd(adShowing);
    }

    public static Activity setCurrentActivity(
            AppOpenAdManager appOpenAdManager, Activity activity) {
        appOpenAdManager.currentActivity = activity;
        return activity;
    }

    /**
     * Single-element arrays let DisplayCallback, FallbackCallback and the timeout task share the
     * container, which is created here later in a posted task.
     */
    private void createAdView(
            NativeAdContainer[] adsLayout,
            Activity activity,
            ViewGroup[] contentView,
            int placement,
            String s,
            AdCallback adCallback) {
        adsLayout[0] = new NativeAdContainer(activity);
        adsLayout[0].setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The container fills the first child of the content view at full size.
        contentView[0].addView(adsLayout[0]);
        AdPreloader.getInstance().preload(activity);
        // DisplayCallback removes the container and forwards close events. FallbackCallback
        // reports readiness through fallbackReady.
        adsLayout[0].init(
                activity,
                placement,
                s,
                new DisplayCallback(
                        this,
                        activity,
                        contentView,
                        adsLayout,
                        adCallback),
                new FallbackCallback(this, adsLayout));
    }

    /**
     * Runs 3 seconds after showAdOnLaunch. Setting adShowing first stops a MAX ad that loads later
     * from showing.
     */
    private void showWithTimeout(AdCallback adCallback, NativeAdContainer[] adsLayout) {
        // With ads disabled no native container was built, so the caller proceeds unless the MAX
        // ad already showed.
        if (!AdManager.getInstance().isAdEnabled()) {
            adShowing = true;
            if (!adDisplayed) adCallback.onClick();
        } else {
            adShowing = true;
            // The native container is shown only if it reported ready and the MAX ad has not
            // displayed; otherwise onClick serves as the no-ad outcome.
            if (fallbackReady) {
                if (!adDisplayed) {
                    // The second-both counter is written with getAdLimit and then removed before
                    // the container shows, so it ends up unset.
                    SPUtils.getInstance()
                            .put(
                                    keySecondBoth,
                                    AdManager.getInstance().getAdLimit(),
                                    true);

                    String tag =
                            StringDecryptor.decrypt("", "");
                    String message =
                            StringDecryptor.decrypt("", "");
                    SPUtils.getInstance().remove(keySecondBoth);
                    adsLayout[0].show();
                }
            } else {
                if (!adDisplayed) adCallback.onClick();
            }
        }
    }

    /**
     * Builds the native fallback for showAd. It is constructed with currentActivity but
     * initialised with the passed activity, using the placement and unit id from init.
     */
    private void addAdView(ViewGroup rootView, Activity activity, String key) {
        NativeAdContainer adView = new NativeAdContainer(currentActivity);
        adView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(adView);
        AdPreloader.getInstance().preload(activity);
        // RetryCallback shows the container as soon as it is ready and refills key's counter on
        // release.
        adView.init(
                activity,
                placement,
                adUnitId,
                new ViewCallback(
                        this,
                        activity,
                        rootView,
                        adView),
                new RetryCallback(this, key, adView));
    }

    /**
     * Shows a queued MAX ad if one is ready, otherwise optionally a native container. It returns
     * silently if either activity is gone or the SDK is not initialised.
     */
    public final void showAd(String key, Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) return;
        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        if (!sdk.isInitialized()) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(currentActivity)) return;
        // The head is removed even when it is not ready, so an unready ad is discarded. preloadAd,
        // which only loads into an empty queue, can then start a new one at once.
        MaxAppOpenAd cachedAd = preloadedAds.pollFirst();

        preloadAd(currentActivity);
        if (cachedAd != null && cachedAd.isReady()) {
            cachedAd.showAd();

            // refreshAd(false) counts down the first-only slot, then key is refilled with
            // getSplashLimit. For example, with getSplashLimit 2 and key being the second-only
            // counter, the second later return from background brings it to zero and asks for
            // another ad.
            refreshAd(false);

            SPUtils.getInstance()
                    .put(
                            key,
                            AdManager.getInstance()
                                    .getSplashLimit(),
                            true);
        } else {
            if (AdManager.getInstance().isSplashEnabled()) {
                // The fallback goes into the first child of currentActivity's content view and is
                // added in a posted task; a missing child skips it.
                ViewGroup contentView =
                        (ViewGroup)
                                ((ViewGroup)
                                                currentActivity.findViewById(
                                                        android.R.id.content))
                                        .getChildAt(0);
                if (contentView != null) {
                    contentView.post(() -> addAdView(contentView, activity, key));
                }
            }
        }
    }

    /**
     * Counts down the first counter for the given kind, then preloads only when that kind's first
     * counter is still positive.
     */
    public final void refreshAd(boolean appOpen) {
        consumeAdSlot(appOpen, true);
        int storedCount = getStoredCount(appOpen);
        if (storedCount > 0) preloadAd(currentActivity);
    }

    /**
     * Picks one of four counters from the two flags, decrements it when positive and reports
     * whether a second counter has run out. In the second-both case, stored 1 becomes 0 and
     * returns true, stored 3 becomes 2 and returns false, and an unset counter stays 0 and returns
     * true. The second-only case calls showAd when the first-only count is positive and returns
     * false, and first counters return false.
     */
    public boolean consumeAdSlot(boolean appOpen, boolean first) {
        String key;
        if (appOpen) {
            if (first) {
                key = keyFirstBoth;
            } else key = keySecondBoth;
        } else {
            if (first) {
                key = keyFirstOnly;
            } else key = keySecondOnly;
        }
        int count = SPUtils.getInstance().getInt(key, 0);
        String tag =
                StringDecryptor.decrypt("", "");
        // Counters never go below zero, and a zero or unset counter is not rewritten.
        if (count > 0) {
            count--;
            SPUtils.getInstance().put(key, count, true);

            String tag2 =
                    StringDecryptor.decrypt("", "");
            String message2 =
                    StringDecryptor.decrypt("", "");
            SPUtils.getInstance()
                    .getInt(
                            key,
                            0);

            String tag3 = StringDecryptor.decrypt("", "");
        } else {
            count = 0;
        }

        // Each consume refills an empty queue, so a later showAd may find an ad ready.
        if (preloadedAds.size() < 1) {
            preloadAd(currentActivity);
        }

        // The same key goes to showAd, which refills it after a queued ad shows or hands it to
        // RetryCallback for the native fallback.
        if (!first && count == 0 && !appOpen) {
            if (getStoredCount(false) > 0) {
                showAd(key, currentActivity);
            }
            return false;
        }
        return !first && count == 0;
    }

    /**
     * Placement and unit id are overwritten on each call, but the lifecycle callbacks are
     * registered and the first preload started only once.
     */
    public void init(int placement, String adUnitId) {
        this.adUnitId = adUnitId;
        this.placement = placement;

        if (registered) return;
        registered = true;
        AdManager.getInstance().getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        preloadAd(ActivityUtils.getTopActivity());
    }

    /**
     * True only when the process named after the package is at foreground importance; a null
     * process list counts as not foreground.
     */
    public boolean isAppForeground() {
        ActivityManager activityManager =
                (ActivityManager)
                        AdManager.getInstance()
                                .getApplication()
                                .getSystemService(
                                        StringDecryptor.decrypt(
                                                "",
                                                ""));
        String packageName = AdManager.getInstance().getApplication().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();

        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                            == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * Loads a new MAX app-open ad only when the queue is empty, the first-only counter is positive
     * and getSecret is non-empty, and uses getSecret as the ad unit id. The ad is queued at once
     * while still loading, and this is the only place ads are added, so the queue holds at most
     * one.
     */
    public void preloadAd(Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) return;

        String tag = StringDecryptor.decrypt("", "");
        String message =
                StringDecryptor.decrypt("", "");

        int preloadedSize = preloadedAds.size();
        if (preloadedAds.size() < 1) {
            int storedCount = getStoredCount(false);
            if (storedCount > 0) {
                if (preloadedAds.size() <= getStoredCount(false)) {
                    if (!SystemUtils.isEmpty(AdManager.getInstance().getSecret())) {
                        MaxAppOpenAd appOpenAd =
                                new MaxAppOpenAd(
                                        AdManager.getInstance().getSecret(),
                                        activity);
                        appOpenAd.setListener(createAdListener());
                        appOpenAd.loadAd();
                        preloadedAds.add(appOpenAd);

                        String tag4 =
                                StringDecryptor.decrypt(
                                        "",
                                        "");
                        String message4 =
                                StringDecryptor.decrypt("", "");
                        int addedSize = preloadedAds.size();
                    }
                }
            }
        }
    }

    /**
     * Launch flow. The caller proceeds at once through onClick unless the first-both counter is
     * positive and consumeAdSlot reports that the second-both counter has run out. It also
     * proceeds through onClick when no ad strategy is configured.
     */
    public void showAdOnLaunch(Activity activity, int placement, String s, AdCallback adCallback) {
        int storedCount = getStoredCount(true);
        // For example, with first-both 2 and second-both 1, the slot drops to 0, consumeAdSlot
        // returns true and an ad is attempted. With second-both 2 it drops to 1 and the launch
        // goes on without an ad.
        if (storedCount <= 0 || !consumeAdSlot(true, false)) {
            adCallback.onClick();
            return;
        }

        if (AdManager.getInstance().getAdConfig() == null
                || AdManager.getInstance().getAdConfig().getStrategy() == null) {
            adCallback.onClick();
            return;
        }

        // A dead activity returns here without calling the callback.
        if (!ActivityUtils.isActivityAlive(activity)) return;
        // The flags are reset so the MAX listener and the 3-second timer decide afresh which one
        // shows.
        adShowing = false;
        adDisplayed = false;
        fallbackReady = false;
        NativeAdContainer[] adsLayout = new NativeAdContainer[1];
        // The native fallback is built only when ads are enabled, and its ready signal feeds
        // fallbackReady.
        if (AdManager.getInstance().isAdEnabled()) {
            ViewGroup[] contentView =
                    new ViewGroup[]{
                            (ViewGroup)
                                    ((ViewGroup)
                                                    activity.findViewById(android.R.id.content))
                                            .getChildAt(0)
                    };
            if (contentView[0] != null) {
                contentView[0].post(
                        () ->
                                createAdView(
                                        adsLayout,
                                        activity,
                                        contentView,
                                        placement,
                                        s,
                                        adCallback));
            }
        }
        // Unless the MAX ad has displayed by then, the caller hears back within 3 seconds through
        // the native container or onClick.
        mainHandler.postDelayed(() -> showWithTimeout(adCallback, adsLayout), 3000);

        String tag = StringDecryptor.decrypt("", "");
        String message =
                StringDecryptor.decrypt("", "");
        // A fresh MAX ad, separate from the preload queue, with getSecret as its unit id.
        MaxAppOpenAd appOpenAd =
                new MaxAppOpenAd(
                        AdManager.getInstance().getSecret(),
                        activity);
        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                String tag = StringDecryptor.decrypt("", "");
                String message =
                        StringDecryptor.decrypt("", "");
                if (!AppLovinSdk.getInstance(activity).isInitialized()) {
                    return;
                }
                // Shows only if the ad loads before the timer sets adShowing. setAdShowing here
                // runs refreshAd(true), which consumes a first-both slot.
                if (appOpenAd.isReady()
                        && !adShowing) {
                    setAdShowing(AppOpenAdManager.this, true);
                    adDisplayed = true;
                    SPUtils.getInstance()
                            .put(
                                    StringDecryptor.decrypt("", ""),
                                    AdManager.getInstance()
                                            .getAdLimit(),
                                    true);

                    String tag3 =
                            StringDecryptor.decrypt("", "");
                    String message3 =
                            StringDecryptor.decrypt("", "");
                    SPUtils.getInstance()
                            .remove(
                                    StringDecryptor.decrypt("", ""));
                    appOpenAd.showAd();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {}

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // Closing the launch ad ends the flow through onClose.
                adCallback.onClose();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {}

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                String tag = StringDecryptor.decrypt("", "");
                String message =
                        StringDecryptor.decrypt("", "");
                int errorCode = maxError.getCode();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                String tag = StringDecryptor.decrypt("", "");
                String message =
                        StringDecryptor.decrypt("", "");
                int errorCode = maxError.getCode();
                // A failed display falls back to onClick so the caller still proceeds. Load
                // failures call nothing and leave the decision to the timer.
                adCallback.onClick();
            }
        });
        appOpenAd.loadAd();
    }
}
