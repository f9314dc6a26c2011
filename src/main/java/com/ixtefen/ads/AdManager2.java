/*
 * Drives ad loading and display through a global ad SDK and a listener registry in the listener
 * package, and places banner and native ad views at the bottom of an activity's content frame. A
 * load either shows at once, when the network already supports the placement, or builds an
 * AdRequest2, registers a wrapping AdTimingListener and calls initialize. That wrapper shows the
 * ad on load when the show-on-load and enabled flags allow it, retries errors a limited number of
 * times and forwards events to the caller's listener. Most state is static and shared by every
 * call: flags, the last caller listener, the two error counters and the best price seen. A newer
 * load therefore changes what earlier pending loads see. View methods post their work to the UI
 * thread and remove any existing view before adding a new one.
 */
package com.ixtefen.ads;

import android.app.Activity;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.StringUtils;
import com.elrovik.animalcrushmatch.StringDecryptor;
import app.reward.SystemUtils;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.AdSdk;
import com.ixtefen.ads.bean.AdItem;
import com.ixtefen.ads.listener.AdTimingListener;
import com.ixtefen.ads.widget.BannerAdsView;
import com.ixtefen.ads.widget.NativeAdsView;

import java.util.Set;

/**
 * Lazily created singleton, although nearly all of its state is static, so every instance and
 * every call shares the same flags and counters.
 */
public class AdManager2 {

    /**
     * Highest record price reported so far by updateMaxPrice. It starts at 0.0 and this class only
     * ever raises it.
     */
    public static double maxPrice;

    public static AdManager2 instance;

    public static boolean adEnabled = true;
    /**
     * Cleared by the first preload that finds a placement ready and never set back to true here,
     * so onInitStarted is triggered at most once.
     */
    public static boolean canPreload = true;
    /**
     * Instance flag that starts true; showInterstitial rejects the call with onError("") when it
     * is false.
     */
    public boolean ready = true;
    /**
     * Error counter used only by loadPlacement's wrapper; errorCount plays the same part for
     * loadAd's wrapper.
     */
    public static int retryCount = 0;
    public static int errorCount = 0;
    /**
     * Caller listener from the most recent loadAd. Wrappers read it through getAdListener when an
     * event arrives, so a later loadAd, even one that passes null, redirects the events of loads
     * still pending.
     */
    public static AdTimingListener adListener;
    /**
     * Set by every loadAd and cleared by the first wrapper that shows, so only one of several
     * pending loads shows on load.
     */
    public static boolean showOnLoad;
    /**
     * Cleared by loadAd's wrapper on load, click, failure or error; nothing in this class sets it
     * to true.
     */
    public static boolean isLoading = false;

    /**
     * Loads and shows one placement. A dead activity or an uninitialized SDK reports
     * onError(placement), while an empty placement returns without any callback.
     */
    public void loadPlacement(Activity activity, AdTimingListener listener, String placement) {
        boolean isActivityAlive = com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity);
        if (!isActivityAlive) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            if (listener != null) {
                listener.onError(placement);
            }
            return;
        } else if (!AdSdk.isInitialized()) {

            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            if (listener != null) {
                listener.onError(placement);
            }
            return;
        } else if (StringUtils.isEmpty(placement)) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            return;
        }
        // Used only when the placement is not yet supported, so that the ad shows as soon as its
        // load is reported.
        AdTimingListener newListener1 = new AdTimingListener() {

            @Override
            public void logTiming(String stack, String platform, String name, double price, String code, String currency) {
                super.logTiming(stack, platform, name, price, code, currency);
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                isShowOnLoad();
                StringDecryptor.decrypt("", "");
                isAdEnabled();
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                // Acts only on the load report for this placement once the network supports it;
                // reports for other placements reaching the shared registry are ignored. Passing
                // this to showBanner routes the later show, click and reward events back through
                // this wrapper.
                if (stack.equals(placement) && AdSdk.getAdNetwork().isSupported(stack)) {
                    AdSdk.getAdNetwork().showBanner(activity, null, placement, this);
                } else {
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                }
            }

            @Override
            public void onReward(String stack, String platform, String name, double price, String code, String currency) {
                super.onReward(stack, platform, name, price, code, currency);
                if (listener != null) {
                    listener.onReward(stack, platform, name, price, code, currency);
                }
            }

            @Override
            public void onClick(String stack, String platform, String name, double price, String code, String currency) {
                super.onClick(stack, platform, name, price, code, currency);
                if (listener != null) {
                    listener.onClick(stack, platform, name, price, code, currency);
                }
            }

            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                if (listener != null) {
                    listener.onAdFailed(message);
                }
            }

            // Retries through the static retryCount. Starting at 0, the first error makes it 1 and
            // retries, the second makes it 2 and retries, and the third makes it 3, resets it to 0
            // and reports to the caller.
            @Override
            public void onError(String message) {
                super.onError(message);
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                retryCount++;
                if (retryCount < 3) {
                    AdRequest2 request = new AdRequest2.AdRequestBuilder()
                            .setPlacement(placement)
                            .build();
                    // Registers the wrapper again before the new initialize, as the first attempt
                    // did.
                    com.ixtefen.ads.listener.AdManager.getInstance().addListener(this);
                    AdSdk.getAdNetwork().initialize(activity, request, this);
                } else {
                    retryCount = 0;
                    if (listener != null) {
                        listener.onError(message);
                    }
                }
            }

            // Maps the SDK's onShow onto the caller's onAdShown and drops the code argument.
            @Override
            public void onShow(String stack, String platform, String name, String code) {
                if (listener != null) {
                    listener.onAdShown(stack, platform, name);
                }
            }

        };
        // An already supported placement is shown straight away with the caller's own listener,
        // and the wrapper is never used.
        if (AdSdk.getAdNetwork().isSupported(placement)) {
            AdSdk.getAdNetwork().showBanner(activity, null, placement, listener);
        } else {
            AdRequest2 request = new AdRequest2.AdRequestBuilder().setPlacement(placement).build();
            com.ixtefen.ads.listener.AdManager.getInstance().addListener(newListener1);
            AdSdk.getAdNetwork().initialize(activity, request, newListener1);
        }
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static AdTimingListener getAdListener() {
        return adListener;
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static AdManager2 getInstance() {

        if (instance == null) {

            synchronized (AdManager2.class) {

                if (instance == null) {

                    instance = new AdManager2();

                }

            }

        }

        return instance;

    }

    public static boolean isShowOnLoad() {
        return showOnLoad;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setShowOnLoad(boolean show) {
        showOnLoad = show;
        return show;
    }

    public static void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    public static boolean isAdEnabled() {
        return adEnabled;
    }

    public final boolean isReady() {
        return ready;
    }

    /**
     * True when either the app-key placement (native) or the user-id placement (banner) is loaded
     * in the network.
     */
    public boolean isAnyReady() {
        return isBannerReady() || isNativeReady();
    }

    /**
     * Uses the package AdManager's app key as the placement id and needs the SDK initialized
     * first.
     */
    public boolean isNativeReady() {
        return AdSdk.isInitialized() && AdSdk.getAdNetwork().isSupported(AdManager.getInstance().getAppKey());
    }

    /**
     * Same test as isNativeReady, but with the package AdManager's user id as the placement id.
     */
    public boolean isBannerReady() {

        return AdSdk.isInitialized() && AdSdk.getAdNetwork().isSupported(AdManager.getInstance().getUserId());

    }

    /**
     * Does nothing until some placement is ready. After that it refreshes maxPrice on every call,
     * but starts onInitStarted only once.
     */
    public void preload() {
        if (isAnyReady()) {
            updateMaxPrice();
            if (canPreload) {
                canPreload = false;
                AdManager.getInstance().onInitStarted();
            }
        }
    }

    /**
     * Reports 0 progress when there is no best record or its ad type is empty. Otherwise it
     * reports only a new high. With maxPrice at 1.5, a record at 2.0 sets maxPrice to 2.0 and
     * calls onProgress2(2.0); a later record at 1.8 reports nothing.
     */
    public final void updateMaxPrice() {
        AdItem age1 = com.ixtefen.ads.listener.AdManager.getInstance().getBestRecord(false);

        if (age1 != null) {
            if (!StringUtils.isEmpty(age1.getAdType())) {
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                age1.getAdType();
                StringDecryptor.decrypt("", "");
                age1.getAdUrl();
                StringDecryptor.decrypt("", "");
                age1.getPrice();
                if (age1.getPrice() > maxPrice) {
                    maxPrice = age1.getPrice();
                    AdManager.getInstance().onProgress2(age1.getPrice());
                }
            } else {
                AdManager.getInstance().onProgress2(0);
            }
        } else {
            AdManager.getInstance().onProgress2(0.0);
        }
    }

    /**
     * Mode 0 falls through to the branch that loads both placements.
     */
    public void loadAds(Activity repeat) {
        if (repeat == null) {
            return;
        }
        loadAds(repeat, 0);
    }

    /**
     * Mode 1 loads the app-key placement, mode 2 the user-id placement, and any other value both.
     * None shows on load, and each passes a null listener, which loadAd stores in the shared
     * adListener.
     */
    public void loadAds(Activity repeat, int i) {
        if (repeat == null) {
            return;
        }
        if (i == 1) {
            loadAd(repeat, false, AdManager.getInstance().getAppKey(), null);
        } else if (i == 2) {
            loadAd(repeat, false, AdManager.getInstance().getUserId(), null);
        } else {
            loadAd(repeat, false, AdManager.getInstance().getAppKey(), null);
            loadAd(repeat, false, AdManager.getInstance().getUserId(), null);
        }
    }

    /**
     * Shows the best cached record if the network supports its ad type; with no usable record it
     * loads both placements with show-on-load set. Fails at once with onError("") when the
     * instance is not ready.
     */
    public void showInterstitial(Activity player, AdTimingListener listener) {
        if (!getInstance().isReady()) {
            if (listener != null) {
                listener.onError("");
            }
            return;
        }
        final AdItem zone = com.ixtefen.ads.listener.AdManager.getInstance().getBestRecord(true);
        if (zone != null && !SystemUtils.isEmpty(zone.getAdType())) {
            if (AdSdk.getAdNetwork().isSupported(zone.getAdType())) {
                // The lowercased ad id is matched against two strings from StringDecryptor. The
                // first match is paired with the user-id placement and the second with the app-key
                // placement; an id matching neither is simply shown.
                if (zone.getAdId().toLowerCase().contains(StringDecryptor.decrypt("", ""))) {
                    loadPlayable(player, zone.getAdType(), listener);
                    AdItem rewarded = com.ixtefen.ads.listener.AdManager.getInstance().getPlayableRecord(AdManager.getInstance().getUserId());
                    //检查缓存是否可播放，可以则清理缓存重新加载
                    if (rewarded != null && com.ixtefen.ads.listener.AdManager.getInstance().isEligible(rewarded)) {
                        AdSdk.getAdNetwork().setAppKey(rewarded.getAdType());
                        com.ixtefen.ads.listener.AdManager.getInstance().removeEligibleRecords(rewarded.getAdType());
                    }
                    // Refills the placement just used, without showing, so a later call has a
                    // record ready.
                    loadAd(player, false, AdManager.getInstance().getUserId(), null);
                } else if (zone.getAdId().toLowerCase().contains(StringDecryptor.decrypt("", ""))) {
                    loadPlayable(player, zone.getAdType(), listener);
                    AdItem rewarded = com.ixtefen.ads.listener.AdManager.getInstance().getPlayableRecord(AdManager.getInstance().getAppKey());
                    //检查缓存是否可播放，可以则清理缓存重新加载
                    if (rewarded != null && com.ixtefen.ads.listener.AdManager.getInstance().isEligible(rewarded)) {
                        AdSdk.getAdNetwork().setAppKey(rewarded.getAdType());
                        com.ixtefen.ads.listener.AdManager.getInstance().removeEligibleRecords(rewarded.getAdType());
                    }
                    loadAd(player, false, AdManager.getInstance().getAppKey(), null);
                } else {
                    loadPlayable(player, zone.getAdType(), listener);
                }
            } else {
                // Both loads set showOnLoad and the same listener. The wrapper that receives its
                // load report first shows and clears showOnLoad, so the other load is kept cached
                // and its wrapper unregisters itself.
                loadAd(player, true, AdManager.getInstance().getUserId(), listener);
                loadAd(player, true, AdManager.getInstance().getAppKey(), listener);
            }
        } else {
            loadAd(player, true, AdManager.getInstance().getUserId(), listener);
            loadAd(player, true, AdManager.getInstance().getAppKey(), listener);
        }

    }


    /**
     * testMode is used as the placement id throughout. An uninitialized SDK reports
     * onError(testMode) and leaves the shared state as it was.
     */
    public final void loadAd(Activity first, boolean showOnAdLoaded, String testMode, AdTimingListener mListener) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        if (!AdSdk.isInitialized()) {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            if (mListener != null) {
                mListener.onError(testMode);
            }

            return;
        }
        // Shared state is written before the supported check, so even a call that issues no
        // request replaces showOnLoad and adListener.
        showOnLoad = showOnAdLoaded;
        this.adListener = mListener;
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        // A placement that is already loaded needs no request; it is shown through loadPlayable
        // when showOnLoad is set, or otherwise left as it is.
        if (AdSdk.getAdNetwork().isSupported(testMode)) {
            if (showOnLoad) {
                loadPlayable(first, testMode, mListener);
            }
            return;
        }
        AdRequest2 request = new AdRequest2.AdRequestBuilder()
                .setPlacement(testMode)
                .build();
        AdTimingListener newListener = new AdTimingListener() {

            @Override
            public void logTiming(String stack, String platform, String name, double price, String code, String currency) {
                super.logTiming(stack, platform, name, price, code, currency);
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                isShowOnLoad();
                StringDecryptor.decrypt("", "");
                isAdEnabled();
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                // Ignores load reports for other placements. A matching report ends loading and
                // resets errorCount, so a later failure gets a fresh set of retries.
                if (!SystemUtils.isEmpty(stack) && testMode.equals(stack)) {
                    setLoading(false);
                    errorCount = 0;
                    if (AdSdk.getAdNetwork().isSupported(stack)) {
                        // showOnLoad is cleared before showing so no other pending wrapper shows
                        // too. A load that is not shown removes its wrapper from the registry.
                        if (isShowOnLoad() && AdManager2.isAdEnabled()) {
                            showOnLoad = false;
                            AdSdk.getAdNetwork().showBanner(first, null, testMode, this);
                        } else {
                            com.ixtefen.ads.listener.AdManager.getInstance().removeListener(this);
                        }
                    } else {
                        StringDecryptor.decrypt("", "");
                        StringDecryptor.decrypt("", "");
                    }
                } else {
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                }
            }
            @Override
            public void onClick(String stack, String platform, String name, double price, String code, String currency) {
                super.onClick(stack, platform, name, price, code, currency);
                setLoading(false);
                isShowOnLoad();
                if (getAdListener() != null) {
                    getAdListener().onClick(stack, platform, name, price, code, currency);
                }
                // Every click reloads the same placement without showing, so a fresh ad is cached
                // for the next display.
                loadAd(first, false, testMode, getAdListener());
            }

            @Override
            public void onReward(String stack, String platform, String name, double price, String code, String currency) {
                super.onReward(stack, platform, name, price, code, currency);
                if (getAdListener() != null) {
                    getAdListener().onReward(stack, platform, name, price, code, currency);
                }
                // A reward may come with a better cached record, so maxPrice is recomputed.
                updateMaxPrice();
            }

            @Override
            public void onAdFailed(String message) {
                super.onAdFailed(message);
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");

                setLoading(false);
                if (getAdListener() != null) {
                    getAdListener().onAdFailed(message);
                }
            }

            // incrementErrorCount's return value is the count before the increment and is ignored;
            // getErrorCount reads the new value. Counts 1 and 2 retry, and 3 resets to 0 and
            // reports the error.
            @Override
            public void onError(String message) {
                super.onError(message);
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                setLoading(false);
                incrementErrorCount();
                if (getErrorCount() < 3) {
                    // The retry passes the current showOnLoad, so a load still waiting to be shown
                    // is shown when the retry succeeds.
                    loadAd(first, isShowOnLoad(), testMode, getAdListener());
                } else {
                    errorCount = 0;
                    if (getAdListener() != null) {
                        getAdListener().onError(message);
                    }
                }
            }

            @Override
            public void onShow(String stack, String platform, String name, String code) {
                if (getAdListener() != null) {
                    getAdListener().onAdShown(stack, platform, name);
                }
            }

        };
        // Registered before initialize, so the registry already holds the wrapper when the request
        // starts.
        com.ixtefen.ads.listener.AdManager.getInstance().addListener(newListener);
        AdSdk.getAdNetwork().initialize(first, request, newListener);
    }

    public static int getErrorCount() {
        return errorCount;
    }

    public static int setErrorCount(int errorC) {
        errorCount = errorC;

        return errorCount;
    }

    /**
     * Post-increment: returns the count before adding one.
     */
    public static int incrementErrorCount() {
        return errorCount++;
    }

    /**
     * Returns the new value.
     */
    public static int setRetryCount(int mm) {
        retryCount = mm;

        return retryCount;
    }

    /**
     * i is used both as the view height in pixels (-1 width fills the parent) and as the argument
     * to loadBanner. The view is built only when the SDK is initialized, and any existing banner
     * is removed first.
     */
    public void showBanner(Activity repeat, int i) {
        if (!SystemUtils.isActivityAlive(repeat)) {
            return;
        }
        repeat.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AdSdk.isInitialized()) {
                    hideBanner(repeat);

                    FrameLayout contentView = repeat.getWindow().getDecorView().findViewById(android.R.id.content);
                    if (contentView != null) {
                        // Inflated without a parent, so the layout params set next decide the size
                        // and bottom placement inside the content frame.
                        BannerAdsView mView = (BannerAdsView) LayoutInflater.from(repeat).inflate(R.layout.view_banner_ads, null);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, i);
                        params.gravity = Gravity.BOTTOM;
                        mView.setLayoutParams(params);

                        contentView.addView(mView);
                        mView.loadBanner(repeat, i);
                    }

                }
            }
        });
    }

    /**
     * Touches views directly and so must run on the UI thread, which showBanner and closeBanner
     * provide. It finds the banner by R.id.banner_ads_view and destroys it before detaching it.
     */
    public final void hideBanner(Activity activity) {
        if (!SystemUtils.isActivityAlive(activity)) {
            return;
        }

        BannerAdsView adsView = activity.getWindow().getDecorView().findViewById(R.id.banner_ads_view);

        FrameLayout contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (adsView != null) {
            adsView.destroy();
            contentView.removeView(adsView);
        }
    }

    /**
     * 在主线程移除横幅
     */
    public void closeBanner(Activity act) {
        if (!SystemUtils.isActivityAlive(act)) {
            return;
        }

        act.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                hideBanner(act);
            }

        });
    }

    /**
     * 加载
     */
    public void loadNative(int i, Activity act) {
        if (!SystemUtils.isActivityAlive(act)) {
            return;
        }

        act.runOnUiThread(new Runnable() {// 加载

            @Override
            public void run() {

                if (AdSdk.isInitialized()) {
                    removeNativeView(act);

                    FrameLayout root = act.getWindow().getDecorView().findViewById(android.R.id.content);

                    if (root != null) {
                        NativeAdsView adsView = (NativeAdsView) LayoutInflater.from(act).inflate(R.layout.view_native_ads, null);

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, i);
                        params.gravity = Gravity.BOTTOM;
                        adsView.setLayoutParams(params);

                        root.addView(adsView);
                        adsView.loadAd(act, i);

                    }
                }

            }

        });
    }

    /**
     * 隐藏
     */
    public void hideNative(Activity act) {
        if (!SystemUtils.isActivityAlive(act)) {
            return;
        }

        act.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                removeNativeView(act);
            }

        });
    }

    /**
     * Needs the UI thread, as hideBanner does. It finds the view by R.id.native_ads_view and calls
     * delNative before removing it from the content frame.
     */
    public final void removeNativeView(Activity act) {
        if (!SystemUtils.isActivityAlive(act)) {
            return;
        }

        NativeAdsView adsView = act.getWindow().getDecorView().findViewById(R.id.native_ads_view);

        FrameLayout contentView = act.getWindow().getDecorView().findViewById(android.R.id.content);
        if (adsView != null) {
            adsView.delNative();

            contentView.removeView(adsView);
        }
    }

    /**
     * Shows pid at once if the network supports it. Otherwise it hands off to loadAd with
     * show-on-load set, so the ad is shown after it loads and callback becomes the shared
     * adListener.
     */
    public void loadPlayable(Activity root, String pid, AdTimingListener callback) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");

        if (!AdSdk.isInitialized()) {
            if (callback != null) {
                callback.onError(pid);
            }
            return;
        }
        if (AdSdk.getAdNetwork().isSupported(pid)) {
            AdTimingListener newListener = new AdTimingListener() {

                @Override
                public void onReward(String stack, String platform, String name, double price, String code, String currency) {
                    super.onReward(stack, platform, name, price, code, currency);
                    if (callback != null) {
                        callback.onReward(stack, platform, name, price, code, currency);
                    }
                    updateMaxPrice();
                }

                @Override
                public void onClick(String stack, String platform, String name, double price, String code, String currency) {
                    super.onClick(stack, platform, name, price, code, currency);
                    isShowOnLoad();
                    if (callback != null) {
                        callback.onClick(stack, platform, name, price, code, currency);
                    }
                    // Reloads the placement after a click. Passing null here also clears the
                    // shared adListener through loadAd.
                    loadAd(root, false, pid, null);
                }

                @Override
                public void onShow(String stack, String platform, String name, String code) {
                    super.onShow(stack, platform, name, code);
                    if (callback != null) {
                        callback.onShow(stack, platform, name, code);
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    super.onAdFailed(message);
                    if (callback != null) {
                        callback.onAdFailed(message);
                    }
                }

            };
            com.ixtefen.ads.listener.AdManager.getInstance().addListener(newListener);

            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            AdSdk.getAdNetwork().showBanner(root, null, pid, newListener);
        } else {
            loadAd(root, true, pid, callback);
        }
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setLoading(boolean isL) {
        isLoading = isL;
        return isLoading;
    }


    public void applyPairs(Set<Pair<String, String>> random) {
    }

    /**
     * Post-increment: returns the retry count before adding one.
     */
    public static int incrementRetryCount() {
        return retryCount++;
    }

}
