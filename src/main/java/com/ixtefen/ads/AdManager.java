/*
 * Holds one process-wide ad setup and passes SDK callbacks on to a single BaseAdListener. Callers
 * get the shared object from getInstance, fill it through the chained setters (application,
 * listener, SDK config, user info, ad config, channel), and then call start. start initializes
 * AdSdk, AdOverlayManager and TaskRewardManager, but if AdSdk already reports it is initialized it
 * only signals onComplete. Every relay method checks the listener for null first, so events raised
 * before setAdListener are dropped. The strategy getters fall back to 0 or false only when
 * adConfig itself is null, because AdConfig2 builds default strategies on demand.
 */
package com.ixtefen.ads;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.milavia.ad.sdk.AdSdk;
import com.ixtefen.ads.bean.AdConfig2;
import com.ixtefen.ads.bean.AdGroup;
import com.ixtefen.ads.bean.UserInfo;
import com.ixtefen.ads.listener.BaseAdListener;

import adstd.AdOverlayManager;
import ad.report.bridge.AdEventReporter;
import com.elrovik.animalcrushmatch.StringDecryptor;
import app.reward.TaskRewardManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdManager {
    /**
     * Set lazily by getInstance while holding the class lock.
     */
    public static AdManager instance;

    public AdConfig2 adConfig;
    public Application application;
    public BaseAdListener adListener;
    /**
     * Starts as an empty UserInfo, so the getters below return its null fields until setUserInfo
     * is called. After setUserInfo(null) they return "" instead.
     */
    public UserInfo userInfo = new UserInfo();
    public com.milavia.ad.sdk.AdConfig2 sdkConfig;
    public String channel;
    /**
     * Starts as an empty list. setGroups replaces the reference as given, including with null.
     */
    public List<AdGroup> groups = new ArrayList<>();
    public boolean debug = false;
    public boolean ready = false;

    static {
        StringDecryptor.decrypt("", "");
    }

    public void onError(String msg) {
        if (this.adListener != null) {
            this.adListener.onFailure(msg);
        }
    }

    public void onEvent2(String upperCase, HashMap<String, Object> pairs) {
        if (this.adListener != null) {
            this.adListener.onEvent(upperCase, pairs);

        }
    }

    /**
     * Forwards to the listener's onSkip.
     */
    public void onInitStarted() {
        if (this.adListener != null) {
            this.adListener.onSkip();
        }
    }

    public void onProgress2(double value) {
        if (this.adListener != null) {
            this.adListener.onProgress(value);
        }
    }

    /**
     * Forwards the text to the listener's onImpression.
     */
    public void onWarning(String value) {
        if (this.adListener != null) {
            this.adListener.onImpression(value);
        }
    }

    public AdConfig2 getAdConfig() {
        return this.adConfig;
    }

    public String getAppKey() {
        // Reads the channel stored in userInfo, not the channel field set by setChannel.
        return this.userInfo != null ? this.userInfo.getChannel() : "";
    }

    public int getAdLimit() {
        // AdStrategy.getLimit is intervalSeconds + 1. A config with no parsed strategy gets the
        // default interval of 3, so the result is 4. A null adConfig gives 0.
        return (this.adConfig == null || this.adConfig.getStrategy()==null) ? 0 : this.adConfig.getStrategy().getLimit();
    }

    public int getAdInterval() {
        // Returns the strategy's minCount, which is 10 in the default strategy.
        return (this.adConfig == null || this.adConfig.getStrategy()==null) ? 0 : this.adConfig.getStrategy().getMinCount();
    }

    public boolean isAdEnabled() {
        return (this.adConfig == null || this.adConfig.getStrategy()==null) ? false : this.adConfig.getStrategy().isEnabled();
    }


    public static AdManager getInstance() {
        // Every call takes the class lock, not only the first one.
        synchronized (AdManager.class) {
            if (instance == null) {
                instance = new AdManager();

            }
        }
        return instance;

    }

    public AdManager setDebug(boolean z) {
        this.debug = z;
        return this;
    }

    public AdManager setLogEnabled(boolean z) {
        LogUtils.getConfig().setLogSwitch(z);

        return this;
    }

    public AdManager setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;

        return this;
    }

    public AdManager setSdkConfig(com.milavia.ad.sdk.AdConfig2 sdkConfig) {
        this.sdkConfig = sdkConfig;

        return this;
    }

    public AdManager setUserInfo(UserInfo userInfo2) {
        this.userInfo = userInfo2;

        return this;
    }

    public AdManager setAdConfig(AdConfig2 adConfig2) {
        this.adConfig = adConfig2;

        return this;
    }

    public AdManager setChannel(String channel) {
        this.channel = channel;

        return this;
    }

    public AdManager setApplication(Application application) {
        this.application = application;

        return this;
    }

    public String getUserId() {
        if (this.userInfo != null) {

            // Returns the device id, not userInfo's user id.
            return this.userInfo.getDeviceId();
        }
        return "";
    }

    public String getAppName() {
        if (this.userInfo != null) {

            // Returns the app version string.
            return this.userInfo.getAppVersion();
        }
        return "";
    }

    public String getSecret() {
        if (this.userInfo != null) {
            // Returns the token held in userInfo.
            return this.userInfo.getToken();
        }
        return "";
    }

    public String getToken() {
        if (this.userInfo != null) {
            // Returns userInfo's user id.
            return this.userInfo.getUserId();
        }
        return "";
    }

    public void start() {
        // When the SDK is already initialized, the overlay and reward steps are not run again
        // either.
        if (AdSdk.isInitialized()) {
            if (this.adListener != null) {
                this.adListener.onComplete();

            }
            return;
        }
        // The SDK config, application and listener must already be set at this point. The SDK gets
        // a new AdEventReporter and the same listener that the relay methods use.
        AdSdk.initialize(this.sdkConfig, new AdEventReporter(), this.adListener);
        AdOverlayManager.init(this.application);
        // Runs after the SDK and overlay are set up.
        TaskRewardManager.getInstance().loadConfig();
    }

    public List<AdGroup> getGroups() {
        return this.groups;
    }

    public AdManager setGroups(List<AdGroup> groups) {
        this.groups = groups;
        return this;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public boolean isReady() {
        return this.ready;
    }

    public Application getApplication() {
        return this.application;
    }

    public String getChannel() {
        return this.channel;
    }

    public int getSplashLimit() {
        // Works the same way as getAdLimit but reads the splash strategy, giving 4 for the default
        // splash strategy.
        return this.adConfig == null || this.adConfig.getSplashStrategy()== null ? 0 : this.adConfig.getSplashStrategy().getLimit();
    }

    public boolean isSplashEnabled() {

        return this.adConfig == null || this.adConfig.getSplashStrategy()== null? false : this.adConfig.getSplashStrategy().isEnabled();

    }

    public int getSplashInterval() {
        return this.adConfig == null || this.adConfig.getSplashStrategy()== null? 0 : this.adConfig.getSplashStrategy().getMinCount();

    }
}
