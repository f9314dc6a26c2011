/* Stand-in for the FairBid SDK's network adapter base: a network's name and version, its start
 * state, the ad types it can fetch, and fetch/show of an instance. A concrete adapter starts its
 * network's SDK and, for a fetch, builds the network's cached ad and loads it through the network's
 * SDK (fetchCachedAd); the loaded ad is kept by ad type and instance until it is shown. */
package com.fyber.fairbid.mediation.abstr;

import android.app.Activity;
import android.content.Context;
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider;
import com.fyber.fairbid.common.concurrency.SettableFuture;
import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.sdk.R;
import com.fyber.offerwall.ExpiringFetchHolder;
import com.fyber.offerwall.ScreenUtils;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public abstract class NetworkAdapter {
    protected final Context context;
    protected final ActivityProvider activityProvider;
    /** Set to true once the network's SDK has started, to false when it failed to. */
    public final SettableFuture<Boolean> adapterStarted = SettableFuture.create();

    public NetworkAdapter(Context context, ActivityProvider activityProvider) {
        this.context = context;
        this.activityProvider = activityProvider;
    }

    public abstract String getCanonicalName();

    public abstract String getMarketingName();

    /** The network SDK's version, or null when its SDK is not in the app. */
    public abstract String getMarketingVersion();

    public abstract EnumSet<Constants.AdType> getAllAdTypeCapabilities();

    /** How long an auction waits for the network's SDK to start. */
    public static final long ADAPTER_START_TIMEOUT_SECONDS = 10;
    private SettableFuture<Boolean> timeoutConstrainedAdapterStartedFuture;

    /** The start outcome, or a TimeoutException when the SDK has not started in time. */
    public synchronized SettableFuture<Boolean> getTimeoutConstrainedAdapterStartedFuture() {
        if (timeoutConstrainedAdapterStartedFuture == null) {
            timeoutConstrainedAdapterStartedFuture = com.fyber.fairbid.common.concurrency.FutureUtils.withTimeout(
                    adapterStarted, com.fyber.fairbid.common.concurrency.ExecutorPool.getInstance(),
                    ADAPTER_START_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        }
        return timeoutConstrainedAdapterStartedFuture;
    }

    /** What the network calls an instance id, for log lines. */
    public String getInstanceNameResource() {
        return "instance id";
    }

    /** The network's test-mode label and whether test mode is on; null when it has no test mode. */
    public kotlin.Pair<String, Boolean> getTestModeInfo() {
        return null;
    }

    /** The instance id to bid with in test mode, or null to keep the instance's own. */
    public String provideTestModePmnInstanceId(Constants.AdType adType, String instanceId) {
        return null;
    }

    /**
     * Starts the network's SDK; adapterStarted tells whether it started. A network whose SDK takes
     * no start is started at once.
     */
    public void start() {
        adapterStarted.set(true);
    }

    private final Map<String, CachedAd> cachedAds = new ConcurrentHashMap<>();

    /**
     * Builds the network's cached ad for the options (of an ad type the adapter can fetch) and starts
     * its load, which settles the future; a type it can't fetch gets this answer.
     */
    protected void fetchCachedAd(FetchOptions fetchOptions, SettableFuture<DisplayableFetchResult> loaded) {
        loaded.set(cannotFetch(fetchOptions));
    }

    private DisplayableFetchResult cannotFetch(FetchOptions fetchOptions) {
        return new DisplayableFetchResult(new FetchFailure(com.fyber.fairbid.ads.RequestFailure.CONFIGURATION_ERROR,
                getCanonicalName() + " can't fetch " + fetchOptions.getAdType()));
    }

    /** The screen the fetch names, or the app's own when it names none. */
    protected ScreenUtils screenUtils(FetchOptions fetchOptions) {
        return fetchOptions.getScreenUtils() != null ? fetchOptions.getScreenUtils() : new ScreenUtils(context);
    }

    /** The foreground activity a banner loads in; without one the fetch fails (INTERNAL) and this gives null. */
    protected Activity bannerActivity(SettableFuture<DisplayableFetchResult> loaded) {
        Activity activity = activityProvider.getForegroundActivity();
        if (activity == null) {
            loaded.set(new DisplayableFetchResult(new FetchFailure(com.fyber.fairbid.ads.RequestFailure.INTERNAL,
                    "No activity to load the banner in")));
        }
        return activity;
    }

    /** Starts a fetch of the instance the options name; its result settles the holder's future. */
    public ExpiringFetchHolder fetch(FetchOptions fetchOptions) {
        long now = System.currentTimeMillis();
        ExpiringFetchHolder holder = new ExpiringFetchHolder(now);
        String key = fetchOptions.getAdType() + "/" + fetchOptions.getNetworkInstanceId();
        SettableFuture<DisplayableFetchResult> loaded = SettableFuture.create();
        loaded.addListener(() -> {
            DisplayableFetchResult result;
            try {
                result = loaded.get();
            } catch (Exception e) {
                result = new DisplayableFetchResult(FetchFailure.UNKNOWN);
            }
            if (result.isSuccess()) {
                cachedAds.put(key, result.getCachedAd());
            }
            holder.getFetchResultFuture().set(new FetchResult(now, result.getFetchFailure()));
        }, Runnable::run);
        if (isFetchSupported(fetchOptions)) {
            fetchCachedAd(fetchOptions, loaded);
        } else {
            loaded.set(cannotFetch(fetchOptions));
        }
        return holder;
    }

    /** Shows the fetched instance; the display's streams report what happened. */
    public AdDisplay show(Constants.AdType adType, String instanceId, Object placementShow) {
        CachedAd cachedAd = cachedAds.remove(adType + "/" + instanceId);
        if (cachedAd != null) {
            return cachedAd.show();
        }
        AdDisplay adDisplay = AdDisplay.newBuilder().build();
        adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY);
        return adDisplay;
    }

    public boolean isReady(Constants.AdType adType, String instanceId) {
        CachedAd cachedAd = cachedAds.get(adType + "/" + instanceId);
        return cachedAd != null && cachedAd.isAvailable();
    }

    public SettableFuture<Boolean> getAdapterStarted() {
        return adapterStarted;
    }

    /** The network SDK is in the app. */
    public boolean isOnBoard() {
        return getMarketingVersion() != null;
    }

    public boolean isInitialized() {
        if (!adapterStarted.isDone()) {
            return false;
        }
        try {
            return Boolean.TRUE.equals(adapterStarted.get());
        } catch (Exception e) {
            return false;
        }
    }

    /** The network's ad-transparency metadata source, or null when the network gives none. */
    public MetadataProvider getInterceptor() {
        return null;
    }

    /** Whether ad-transparency reports are on for the ad type: only where the network gives metadata. */
    public boolean isAdTransparencyEnabledFor(Constants.AdType adType) {
        return getInterceptor() != null;
    }

    /** The activities the network's SDK shows its ads in; the stand-in SDKs here declare none. */
    public java.util.List<String> getActivities() {
        return java.util.Collections.emptyList();
    }

    public boolean isFetchSupported(FetchOptions fetchOptions) {
        return getAllAdTypeCapabilities().contains(fetchOptions.getAdType());
    }

    /** The network's icon on the Test Suite screens: the warning icon, as no network's own art is here. */
    public int getIconResource() {
        return R.drawable.fb_ic_warning;
    }

    /** None of the network SDKs here has a test mode to switch. */
    public boolean hasTestMode() {
        return false;
    }

    /** Asks the network SDK to run in (or leave) test mode; there is no SDK here to ask. */
    public void setTestModePersistently(boolean enabled) {
    }
}
