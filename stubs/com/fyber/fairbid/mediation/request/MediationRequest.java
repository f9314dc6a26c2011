/* Stand-in for the FairBid SDK's mediation request: one request for a placement of an ad type,
 * with its ids, flags, banner options and extra parameters. */
package com.fyber.fairbid.mediation.request;

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.internal.Constants;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

public class MediationRequest {
    private final Constants.AdType adType;
    private final int placementId;
    private final String requestId;
    private final long timeStartedAt;
    private final Map<String, Object> params = new HashMap<>();
    private String mediationSessionId;
    private boolean autoRequest;
    private boolean testSuiteRequest;
    private boolean refresh;
    private boolean cancelled;
    private boolean fastFirstRequest;
    private boolean marketplaceDisabled;
    private int bannerRefreshInterval;
    private int bannerRefreshLimit;
    private InternalBannerOptions internalBannerOptions;
    private String adUnitId;
    private ExecutorService executorService;

    public MediationRequest(Constants.AdType adType, int placementId) {
        this.adType = adType;
        this.placementId = placementId;
        this.requestId = UUID.randomUUID().toString();
        this.timeStartedAt = System.currentTimeMillis();
    }

    public MediationRequest(MediationRequest other) {
        this(other.adType, other.placementId);
        mediationSessionId = other.mediationSessionId;
        autoRequest = other.autoRequest;
        testSuiteRequest = other.testSuiteRequest;
        refresh = other.refresh;
        fastFirstRequest = other.fastFirstRequest;
        marketplaceDisabled = other.marketplaceDisabled;
        bannerRefreshInterval = other.bannerRefreshInterval;
        bannerRefreshLimit = other.bannerRefreshLimit;
        internalBannerOptions = other.internalBannerOptions;
        adUnitId = other.adUnitId;
        executorService = other.executorService;
        params.putAll(other.params);
    }

    public Constants.AdType getAdType() {
        return adType;
    }

    public int getPlacementId() {
        return placementId;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getTimeStartedAt() {
        return timeStartedAt;
    }

    public long getStartTimeMillis() {
        return timeStartedAt;
    }

    public String getMediationSessionId() {
        return mediationSessionId;
    }

    public void setMediationSessionId(String mediationSessionId) {
        this.mediationSessionId = mediationSessionId;
    }

    public boolean isAutoRequest() {
        return autoRequest;
    }

    public void setAutoRequest(boolean autoRequest) {
        this.autoRequest = autoRequest;
    }

    public void setAutoRequest() {
        setAutoRequest(true);
    }

    public boolean isTestSuiteRequest() {
        return testSuiteRequest;
    }

    public void setTestSuiteRequest(boolean testSuiteRequest) {
        this.testSuiteRequest = testSuiteRequest;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isFastFirstRequest() {
        return fastFirstRequest;
    }

    public void setFastFirstRequest(boolean fastFirstRequest) {
        this.fastFirstRequest = fastFirstRequest;
    }

    public boolean getMarketplaceDisabled() {
        return marketplaceDisabled;
    }

    public void setMarketplaceDisabled(boolean marketplaceDisabled) {
        this.marketplaceDisabled = marketplaceDisabled;
    }

    public int getBannerRefreshInterval() {
        return bannerRefreshInterval;
    }

    public void setBannerRefreshInterval(int bannerRefreshInterval) {
        this.bannerRefreshInterval = bannerRefreshInterval;
    }

    public int getBannerRefreshLimit() {
        return bannerRefreshLimit;
    }

    public void setBannerRefreshLimit(int bannerRefreshLimit) {
        this.bannerRefreshLimit = bannerRefreshLimit;
    }

    public InternalBannerOptions getInternalBannerOptions() {
        return internalBannerOptions;
    }

    public void setInternalBannerOptions(InternalBannerOptions internalBannerOptions) {
        this.internalBannerOptions = internalBannerOptions;
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    private final com.fyber.fairbid.common.concurrency.SettableFuture<Boolean> impressionStoreUpdated =
            com.fyber.fairbid.common.concurrency.SettableFuture.create();

    /** Set once the shown ad's impression was written (true) or not (false) to the impressions store. */
    public void setImpressionStoreUpdated(boolean stored) {
        impressionStoreUpdated.set(stored);
    }

    /** The listener hears, on the executor, whether the impression was stored, once that is known. */
    public void addImpressionStoreUpdatedListener(
            com.fyber.fairbid.common.concurrency.SettableFuture.Listener<Boolean> listener,
            java.util.concurrent.Executor executor) {
        impressionStoreUpdated.addListener(listener, executor);
    }

    /** The ad unit a Test Suite request is made for; null for any other request. */
    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The executor the request's work runs on, when the caller names one. */
    public ExecutorService getExecutorService() {
        return executorService;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }
}
