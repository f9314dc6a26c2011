/*
 * Sets up the game's ads, analytics, event reporting, Firebase Remote Config and offer walls, and
 * exposes them to the game layer through one lazily created shared instance. initSdk drives
 * start-up on the main process only. It loads a bundled config into the static gameConfig and
 * initialises storage and logging, then SdkCore, the report SDK and remote config, then the
 * AppLovin user identifier, and finally the ad networks. The public fields are set through chained
 * setters and read only during those init steps, so the setters must run before initSdk. Ad SDK
 * callbacks feed back into trackEvent, tryShowInterstitial and the OnGameListener, whose methods
 * are called without null checks. Most other methods hand off directly to PaySdk, AdLauncher and
 * related helpers.
 */
package com.ixtefen.cc.outside;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.sdk.AppLovinSdk;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.channel.ChannelAdConfig;
import com.milavia.ad.sdk.channel.fairbid.FairBidChannelConfig;
import com.milavia.ad.sdk.channel.is.IronSourceChannelConfig;
import com.milavia.ad.sdk.channel.max.MaxAdOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ixtefen.aa.bean.AdResponse;
import com.ixtefen.data.bean.net.TextPair;
import com.ixtefen.data.bean.net.TrackingRecord;
import com.ixtefen.app.bean.other.OfferWallType;
import com.ixtefen.app.bean.other.Article;
import com.ixtefen.app.bean.other.Request2;
import com.ixtefen.app.listener.AdEventListener;
import com.ixtefen.app.listener.BooleanListener;
import com.ixtefen.app.listener.OfferWallListener2;
import com.ixtefen.app.model.ConfigHolder;
import com.ixtefen.app.model.UserModel;
import com.ixtefen.app.net.callback.ResponseCallback;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.app.outside.OutsideBridge;
import com.ixtefen.app.outside.AppEnvironment;
import com.ixtefen.app.outside.SdkCore;
import com.ixtefen.app.outside.listener.ResultCallback;
import com.ixtefen.aa.ui.view.DialogLoading;
import com.ixtefen.app.utils.CacheImageUtils;
import com.ixtefen.ads.AdManager;
import com.ixtefen.ads.AdManager2;
import com.ixtefen.ads.bean.AdGroup;
import com.ixtefen.ads.bean.UserInfo;
import com.ixtefen.ads.listener.AdCallback;
import com.ixtefen.ads.listener.AdTimingListener;
import com.ixtefen.ads.listener.BaseAdListener;
import com.ixtefen.ads.widget.AppOpenAdManager;
import com.ixtefen.cc.R;
import com.ixtefen.app.bean.AdInfoBean;
import com.ixtefen.game.listener.OnGameListener;
import com.ixtefen.game.listener.ValueCallback;
import com.tencent.mmkv.MMKV;

import pelnorix.IntentDispatcher;
import game.InterstitialHelper;
import pelnorix.PaySdk;

import com.elrovik.animalcrushmatch.StringDecryptor;

import cumucm.AdHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import common.ConfigManager;
import common.EventReporter;

import constants.StringConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkManager {

    /**
     * placement and subPlacement become the ad config's user id and device id in initAdNetworks,
     * and they stay empty strings unless set before initSdk.
     */
    public String placement = "";
    public String subPlacement = "";
    /**
     * initSdk overwrites gameId with the bundled config's title, so any value set earlier is lost.
     */
    public String gameId = "";
    /**
     * initAdSdk hands appKey, trackingId, extraParamA and sourceId to SdkCore as its server URL,
     * app key, app secret and base URL, in that order.
     */
    public String appKey = "";
    public String extraParamA = "";
    public String trackingId = "";
    public String sourceId = "";
    /**
     * appId is used twice: as the ad config's app id and as the report SDK's app key.
     */
    public String appId = "";
    public String reportChannel = "";
    /**
     * testMode is read only at init time, by logging, the MAX and IronSource options, the ad
     * config, SdkCore and the remote-config fetch interval. Changing it after initSdk reconfigures
     * none of them.
     */
    public boolean testMode = false;
    /**
     * nonPersonalized is passed to SdkCore through setLogEnabled.
     */
    public boolean nonPersonalized = false;
    /**
     * When rewardEnabled is false, showOfferWallOrReward skips straight to AdLauncher.allowAds.
     */
    public boolean rewardEnabled = false;
    /**
     * threshold is only stored and handed back by getThreshold.
     */
    public int threshold = 0;
    public boolean adsLoaded = false;
    /**
     * showCount counts calls to tryShowInterstitial. The first call is always skipped, so showing
     * begins on the second call.
     */
    public int showCount = 0;
    /**
     * The impression, remote-config and offer-wall callbacks call methods on gameListener without
     * a null check, so it must be set before initSdk.
     */
    public OnGameListener gameListener;
    /**
     * The offer-wall onComplete callback fills offerData and offerWallType on success.
     * launchOfferWall and the offer title and description getters read them afterwards.
     */
    public JSONObject offerData;
    public OfferWallType offerWallType;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards. The
     * callbacks below reach shared state through it.
     */
    public static GameSdkManager getInstance() {
        if (instance == null) {
            instance = new GameSdkManager();
        }
        return instance;
    }

    public static volatile GameSdkManager instance;

    static {
        StringDecryptor.decrypt("", "");
    }

    /**
     * Preferences key under which initSdk caches the Firebase app instance id, so later launches
     * can tag AppLovin without waiting on Firebase.
     */
    public static final String userIdCacheKey = StringDecryptor.decrypt("", "");

    public static boolean isInitialized;

    /**
     * Static config that starts as an empty AdInfoBean and is replaced in initSdk. Its detail
     * block supplies the ad SDK keys, the UserInfo fields and the notice that gates
     * showOfferWallOrReward.
     */
    public static AdInfoBean gameConfig = new AdInfoBean();

    public void initSdk(Application app) {

        // Utils.init runs first because ProcessUtils, SPUtils and Utils.getApp below depend on the
        // registered application.
        Utils.init(app);

        // Other processes of the app stop here with only Utils initialised, so none of the SDKs
        // below are started from them.
        if (!ProcessUtils.isMainProcess()) return;

        // The packaged asset is first passed through AdHelper.decodeXorBase64 and parsed. If that
        // parse throws, the raw asset text is parsed instead. If the second parse also throws,
        // initSdk fails with it.
        String s2 = AdHelper.readPackageAsset(app);
        String s1 = AdHelper.decodeXorBase64(s2);
        try {
            gameConfig = AdInfoBean.fromJson(s1);
        } catch (Exception e1) {
            gameConfig = AdInfoBean.fromJson(s2);
        }
        gameId = gameConfig.getTitle();
        StringDecryptor.decrypt("", "");

        StringDecryptor.decrypt("", "");
        // Storage is initialised before the init steps below, which read and write preferences
        // (remote-config values and the cached user id).
        MMKV.initialize(app);
        SPUtils.getInstance();
        // Log output is switched on only when testMode was set before this call.
        LogUtils.getConfig().setGlobalTag(StringDecryptor.decrypt("", ""))
                .setLogSwitch(testMode);
        // Order matters: SdkCore, then reporting, then the remote-config fetch, then ad networks
        // last. initAdNetworks therefore reads ConfigManager's values as they are at this moment,
        // and the fetch callback pushes refreshed ones into AdManager later.
        initAdSdk(app);

        initReport(app);

        initRemoteConfig(app);

        // First launch: no id is cached, so the Firebase app instance id is fetched
        // asynchronously. It is cached only when non-empty and then used to tag AppLovin. If the
        // task fails, no identifier is set this launch and the next launch tries again.
        if (StringUtils.isEmpty(SPStaticUtils.getString(userIdCacheKey))) {
            FirebaseAnalytics.getInstance(app).getAppInstanceId().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    String appInstanceId = task.getResult();
                    if (!StringUtils.isEmpty(appInstanceId)) {
                        SPStaticUtils.put(userIdCacheKey, appInstanceId);
                    }
                    // The identifier is built as id + separator + package label, for example "abc"
                    // + separator + label. It is set even when the id came back empty, in which
                    // case nothing was cached.
                    AppLovinSdk.getInstance(app)
                            .setUserIdentifier(appInstanceId + StringDecryptor.decrypt("", "") +
                                    AppEnvironment.INSTANCE.getPackageLabel(app));
                }
            });
        } else {
            // Later launches use the cached id at once, with the same id + separator + label
            // format as the first-launch path.
            String cacheStr = SPStaticUtils.getString(userIdCacheKey);
            AppLovinSdk.getInstance(app)
                    .setUserIdentifier(cacheStr + StringDecryptor.decrypt("", "") +
                            AppEnvironment.INSTANCE.getPackageLabel(app));

        }
        initAdNetworks();

    }

    /**
     * Builds the MAX and IronSource options and the AdConfig2, then configures and starts
     * AdManager. It relies on gameConfig already holding the parsed bundled config, so it must run
     * after initSdk has loaded it.
     */
    public final void initAdNetworks() {

        MaxAdOptions.Builder maxOpt = new MaxAdOptions.Builder();

        IronSourceChannelConfig.Builder irOpt = new IronSourceChannelConfig.Builder();

        // MAX requests get a 10-second timeout whatever the config says.
        maxOpt.setTimeoutSeconds(10);
        // the bundled config's ad block (AdInfoBean.detail, in its parse order): SDK key, ad unit, then the placements
        String adLoadEvent = gameConfig.getDetail().getStoreName();
        // When the store name is empty, neither option receives an extra or placement id or the
        // test-mode flag.
        if (!StringUtils.isEmpty(adLoadEvent)) {
            maxOpt.setExtra(adLoadEvent).setDebugMode(testMode);
            irOpt.setPlacementId(adLoadEvent).setTestMode(testMode);
        }

        // All four channel configs share the same AdManager listener singleton. The reward-slot
        // config uses the result of DeviceEnvironment.requestAdvertisingId as its placement id.
        AdConfig2 enConfig = new AdConfig2.AdConfigBuilder(Utils.getApp())
                .setVersion(Utils.getApp().getString(R.string.app_name))
                .setAdUnitId(gameConfig.getDetail().getIconUrl())
                .setChannel(AppEnvironment.INSTANCE.getPackageLabel(Utils.getApp()))
                .setAutoLoad(true)
                .setLogEnabled(true)
                .setDebug(false)
                .setTestMode(testMode)
                .setAppId(appId)
                .setUserId(placement)
                .setDeviceId(subPlacement)
                .addLoadListener(maxOpt.setListener(com.ixtefen.ads.listener.AdManager.getInstance()).build())
                .addClickListener(irOpt.setListener(com.ixtefen.ads.listener.AdManager.getInstance()).build())
                .addRewardListener(new ChannelAdConfig.Builder()
                        .setListener(com.ixtefen.ads.listener.AdManager.getInstance())
                        .setPlacementId(melvovel.DeviceEnvironment.requestAdvertisingId(Utils.getApp(), null))
                        .build())
                .addCloseListener(new FairBidChannelConfig.Builder()
                        .setListener(com.ixtefen.ads.listener.AdManager.getInstance())
                        .build())
                .build();
        AdManager.getInstance()
                .setLogEnabled(testMode)
                .setApplication(Utils.getApp())
                .setAdListener(new BaseAdListener() {
                    // On each impression, starts observing the remote tracking record for the
                    // lifetime of the process, calling fMT once a record arrives, and starts
                    // OfferWallManager. Errors and the boolean result are ignored.
                    @Override
                    public void onImpression(String costMsg) {
                        StringDecryptor.decrypt("", "");
                        StringDecryptor.decrypt("", "");
                        OutsideBridge.INSTANCE.observeConfig(ProcessLifecycleOwner.get(),
                                new ResultCallback<TrackingRecord>() {
                                    @Override
                                    public void onSuccess(TrackingRecord record) {
                                        getGameListener().fMT();
                                    }

                                    @Override
                                    public void onError(@Nullable Exception e) {

                                    }
                                });
                        OfferWallManager.INSTANCE.start(ProcessLifecycleOwner.get(),
                                new ResponseCallback<Boolean>() {
                                    @Override
                                    public void onResult(Boolean result) {

                                    }
                                });
                    }

                    // Ad revenue reaches PaySdk.startPayment only while AppEnvironment reports
                    // special mode (isConsentGranted).
                    @Override
                    public void onProgress(double revenue) {
                        super.onProgress(revenue);
                        if (isConsentGranted()) {
                            PaySdk.startPayment(revenue);
                        }
                    }

                    // Tracks the skip, reloads type-1 ads when a live top activity exists, and
                    // notifies PaySdk in every case, even when no activity was alive.
                    @Override
                    public void onSkip() {
                        super.onSkip();
                        trackEvent(StringDecryptor.decrypt("", ""), null);
                        Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(top)) {
                            AdManager2.getInstance()
                                    .loadAds(top, 1);
                        }
                        PaySdk.notifyAdFinished();

                    }

                    // Each completed ad counts toward tryShowInterstitial's showCount, so showing
                    // starts from the second completion.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        tryShowInterstitial();
                    }

                    // Failure event names are forwarded to OutsideBridge, which decides whether to
                    // report them.
                    @Override
                    public void onFailure(String eventName) {
                        OutsideBridge.INSTANCE.reportIfEnabled(ProcessLifecycleOwner.get(), eventName);
                    }


                    // Ad SDK events go through the same trackEvent funnel as SdkCore events.
                    @Override
                    public void onEvent(String eventName, HashMap<String, Object> parameters) {
                        getInstance().trackEvent(eventName,parameters);
                    }
                })
                .setSdkConfig(enConfig)
                .setUserInfo(new UserInfo()
                        .setUserId(gameConfig.getDetail().getAdvertiser())
                        .setAppVersion(gameConfig.getDetail().getBody())
                        .setDeviceId(gameConfig.getDetail().getTitle())
                        .setChannel(gameConfig.getDetail().getCallToAction())
                        .setToken(gameConfig.getDetail().getNotice()))
                .setGroups(ConfigManager.getInstance().getSettings().getTags())
                .setAdConfig(ConfigManager.getInstance().getProfile())
                .setChannel(AppEnvironment.INSTANCE.getPackageLabel(Utils.getApp()))
                .setDebug(ConfigManager.getInstance().isMember())
                .start();

    }

    /**
     * Preloads only when the top activity is alive; otherwise the call does nothing.
     */
    public void preloadInterstitial() {
        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(com.blankj.utilcode.util.ActivityUtils.getTopActivity())) {
            InterstitialHelper.INSTANCE.preload(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        }
    }

    /**
     * Trace: showCount goes 0 to 1 on the first call, which returns; the second call reaches 2 and
     * continues, as does every later call. The counter rises even when a call returns early
     * because AdSdk is not initialised or no activity is alive.
     */
    public void tryShowInterstitial() {
        showCount++;
        if (showCount < 2 || !AdSdk.isInitialized()) {
            return;
        }
        Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(top)) {
            return;
        }
        // Shows the reward/app-open path first, then loads type-2 ads for the next time.
        getInstance().showOfferWallOrReward();

        AdManager2.getInstance().loadAds(top, 2);
    }

    /**
     * Returns StatsModel's elapsed seconds as text; for example, 125 becomes "125".
     */
    public String getUserToken() {
        return String.valueOf(com.ixtefen.app.model.StatsModel.INSTANCE.getElapsedSeconds());
    }

    public boolean isInterstitialReady() {
        return pelnorix.AdLauncher.checkAdReady();
    }

    public String getSdkVersion() {
        return PaySdk.getSdkTag();
    }

    public int getThreshold() {
        return threshold;
    }


    public boolean isAdsLoaded() {
        return adsLoaded;
    }

    /**
     * Returns AppEnvironment's special-mode flag; onProgress uses it to decide whether revenue
     * reaches PaySdk.
     */
    public boolean isConsentGranted() {
        return AppEnvironment.INSTANCE.isSpecialMode();
    }


    public String getGameId() {
        return gameId;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public String getExtraParamA() {
        return extraParamA;
    }

    public AdInfoBean getGameConfig() {
        return gameConfig;
    }

    /**
     * Each setter returns this for chaining. The values are read only inside initSdk and its init
     * steps, so they must be set beforehand.
     */
    public GameSdkManager setGameListener(OnGameListener gameListener) {
        this.gameListener = gameListener;
        return this;
    }

    public GameSdkManager setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public GameSdkManager setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public GameSdkManager setExtraParamA(String extraParamA) {
        this.extraParamA = extraParamA;
        return this;
    }

    public GameSdkManager setTrackingId(String trackingId) {
        this.trackingId = trackingId;
        return this;
    }

    public GameSdkManager setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public GameSdkManager setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    public GameSdkManager setSubPlacement(String subPlacement) {
        this.subPlacement = subPlacement;
        return this;
    }

    public GameSdkManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public GameSdkManager setReportChannel(String reportChannel) {
        this.reportChannel = reportChannel;
        return this;
    }

    public GameSdkManager setRewardEnabled(boolean rewardEnabled) {
        this.rewardEnabled = rewardEnabled;
        return this;
    }

    public GameSdkManager setNonPersonalized(boolean nonPersonalized) {
        this.nonPersonalized = nonPersonalized;
        return this;
    }

    public GameSdkManager setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    /**
     * Returns CacheImageUtils.randomCountText; no id is stored or reused here.
     */
    public String getDeviceId() {
        return CacheImageUtils.randomCountText();
    }

    public void resumeSession() {
        PaySdk.showSplash();
    }

    public void initRemoteConfig(Context context) {
        ConfigManager.getInstance();
        // Seeds AdManager's groups and ConfigHolder with current ConfigManager tags and
        // StringConstants defaults before fetching, so consumers have values even when the fetch
        // fails or is slow.
        saveOfferWallItems(ConfigManager.getInstance()
                .getSettings()
                .getTags());
        ConfigHolder.getInstance()
                .setConfig(
                        new Request2()
                                .withTitle(StringConstants.secondText)
                                .withSubtitle(StringConstants.firstText)
                                .withFooter(StringConstants.thirdText)
                                .withExtra(StringConstants.sixthText)
                                .withNote(StringConstants.fourthText)
                                .withSuffix(StringConstants.fifthText));
        FirebaseRemoteConfig remoteConfigHelper = FirebaseRemoteConfig.getInstance();
        // 远程配置设置
        FirebaseRemoteConfigSettings.Builder configBuilder;
        // In testMode the minimum fetch interval drops to 600 seconds (10 minutes); otherwise the
        // Firebase default of 12 hours applies.
        if (getInstance().testMode) {
            configBuilder = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(600L);
        } else {
            configBuilder = new FirebaseRemoteConfigSettings.Builder();
        }
        remoteConfigHelper.setConfigSettingsAsync(configBuilder.build());
        // 请求远程配置
        remoteConfigHelper.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // The remote key name comes from the bundled config's link field. A non-empty
                // value replaces ConfigManager's device id.
                String intervalStr = remoteConfigHelper.getString(gameConfig.getLink());
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                if (!StringUtils.isEmpty(intervalStr)) {
                    ConfigManager.getInstance().setDeviceId(intervalStr);
                }

                // Firebase returns 0 for a missing key, so nothing is stored in that case. A
                // positive value is truncated to int; for example, 30.7 is stored as 30.
                double bannerInterval = remoteConfigHelper.getDouble(StringDecryptor.decrypt("", ""));
                if (bannerInterval > 0) {
                    SPUtils.getInstance()
                            .put(StringDecryptor.decrypt("", ""),
                                    (int) bannerInterval);
                }
                // A remote string is copied into preferences only when it is non-empty, so an
                // earlier stored value survives a blank remote one.
                String userId = remoteConfigHelper.getString(StringDecryptor.decrypt("", ""));
                if (!StringUtils.isEmpty(userId)) {
                    SPUtils.getInstance()
                            .put(StringDecryptor.decrypt("", ""),
                                    userId);
                }
                // After activation, AdManager's groups and ConfigHolder are rebuilt from
                // ConfigManager's values, keeping the same three StringConstants fields as the
                // seed.
                saveOfferWallItems(ConfigManager.getInstance().getSettings().getTags());
                ConfigHolder.getInstance()
                        .updateConfig(
                                new Request2()
                                        .withItems(ConfigManager.getInstance().getItems())
                                        .withTitle(ConfigManager.getInstance().getAccessToken())
                                        .withSubtitle(ConfigManager.getInstance().getAccountName())
                                        .withFooter(ConfigManager.getInstance().getNickname())
                                        .withExtra(StringConstants.sixthText)
                                        .withNote(StringConstants.fourthText)
                                        .withSuffix(StringConstants.fifthText));
                AdManager.getInstance().setDebug(ConfigManager.getInstance().isMember())
                        .setAdConfig(ConfigManager.getInstance().getProfile());
                // gS receives ConfigManager.cachedId on both success and failure, so the game
                // hears back once per fetch either way.
                getInstance().getGameListener().gS(ConfigManager.cachedId);
            } else {
                getInstance().getGameListener().gS(ConfigManager.cachedId);
            }
        });
    }

    public OnGameListener getGameListener() {
        return gameListener;
    }

    /**
     * Calls IntentDispatcher.dispatch, which works from the intent and callback stored by
     * setIntentHandler.
     */
    public void releaseSdk() {
        IntentDispatcher.dispatch();
    }

    public void startSession() {
        PaySdk.onResume();
    }

    /**
     * Only forwards the groups to AdManager; nothing is persisted here.
     */
    public void saveOfferWallItems(List<AdGroup> groups) {
        AdManager.getInstance().setGroups(groups);
    }

    public void clearSession() {
        PaySdk.resume();
    }

    public List<Article> getOfferWallItems() {
        return ConfigManager.getInstance().getRecords();
    }

    /**
     * A list result and an error both count toward tryShowInterstitial, so the show cadence
     * advances whatever the outcome.
     */
    public void loadUserData(LifecycleOwner lifecycleOwner) {

        OutsideBridge.INSTANCE.observeList(lifecycleOwner, new ResultCallback<List<TextPair>>() {
            @Override
            public void onSuccess(List<TextPair> data) {
                tryShowInterstitial();
            }

            @Override
            public void onError(Exception e) {
                tryShowInterstitial();
            }
        });

    }

    public double getRevenue() {
        return PaySdk.getBalance();
    }

    /**
     * The report SDK's user id is the package label, set in the config and again after init. Its
     * test and debug flags are fixed off regardless of testMode.
     */
    public void initReport(Application application) {
        com.milavia.report.sdk.ReportConfig.ReportConfigBuilder builder = new com.milavia.report.sdk.ReportConfig.ReportConfigBuilder();
        AppEnvironment env = AppEnvironment.INSTANCE;
        String token = env.getPackageLabel(application);

        com.milavia.report.sdk.ReportConfig reportConfig = builder.setUserId(token)
                .setTestMode(false)
                .setAppKey(appId)
                .setChannel(reportChannel)
                .setDebugMode(false)
                .build();
        com.milavia.report.sdk.ReportSdk.getInstance().init(application, reportConfig);

        com.milavia.report.sdk.ReportSdk.getInstance().setUserId(env.getPackageLabel(application));

    }

    /**
     * Single funnel for all events from both ad SDKs; params may be null, as onSkip passes.
     */
    public void trackEvent(String eventName, HashMap<String, Object> params) {
        EventReporter.logEvent(eventName, params);
    }

    /**
     * Uses the configuration's primary locale; for example, en_US becomes "en_us".
     */
    public String getLocale() {
        Locale locale = Utils.getApp().getResources()
                .getConfiguration()
                .locale;
        String mgr = locale.toString();
        return mgr.toLowerCase();
    }

    /**
     * Returns PaySdk.formatAmount.
     */
    public String getCountryCode() {
        return PaySdk.formatAmount();
    }

    /**
     * Formats the user's coin balance through OfferWallManager.
     */
    public String getCoinText() {
        return OfferWallManager.INSTANCE.formatAmountPlain(UserModel.INSTANCE.getCoinBalance(), false);
    }

    /**
     * Returns a StringDecryptor prefix followed by the version name from AppEnvironment's loaded
     * config.
     */
    public String getAppVersion() {
        AppEnvironment envInfo = AppEnvironment.INSTANCE;
        envInfo.loadConfig();
        return StringDecryptor.decrypt("", "") + envInfo.loadConfig().getVersionName();
    }

    /**
     * Calls AdLauncher.showRewardAd.
     */
    public void showBannerAd() {
        pelnorix.AdLauncher.showRewardAd();
    }

    /**
     * Calls AdLauncher.showInterstitialAd.
     */
    public void hideBannerAd() {
        pelnorix.AdLauncher.showInterstitialAd();
    }

    /**
     * Configures SdkCore from the instance fields and the config subtitle, and passes a retry
     * count of 4 and a 1000 ms delay. Its listener maps SDK outcomes onto trackEvent and PaySdk;
     * its callback drives the offer-wall state.
     */
    public final void initAdSdk(Application application) {

        SdkCore.create()
                .setEnabled(testMode)
                .setLogEnabled(nonPersonalized)
                .setServerUrl(appKey)
                .setChannel(gameConfig.getSubtitle())
                .setListener(new AdEventListener() {
                    @Override
                    public void onSuccess(String adsId, String eventName) {
                        HashMap<String, Object> param = new HashMap<>();
                        param.put(StringDecryptor.decrypt("", ""),
                                adsId);
                        trackEvent(eventName, param);

                    }

                    @Override
                    public void onFailure(String adsId, Exception error) {
                        if (!StringUtils.isSpace(adsId)) {
                            HashMap<String, Object> param = new HashMap<>();
                            param.put(StringDecryptor.decrypt("", ""),
                                    error.getClass().getName());
                            param.put(StringDecryptor.decrypt("", ""),
                                    error.getMessage() != null ? error.getMessage() : StringDecryptor.decrypt("", ""));
                            param.put(StringDecryptor.decrypt("", ""),
                                    adsId);
                            trackEvent(StringDecryptor.decrypt("", ""),
                                    param);
                        }

                    }

                    @Override
                    public void onResponse(AdResponse response, Object performance, String adsId) {
                        if (StringUtils.isSpace(adsId)) return;
                        HashMap<String, Object> param = new HashMap<>();
                        if (response != null) {
                            param.put(StringDecryptor.decrypt("", ""),
                                    response.getCode());
                            param.put(StringDecryptor.decrypt("", ""),
                                    response.getMessage());

                        }
                        param.put(StringDecryptor.decrypt("", ""),
                                adsId);
                        trackEvent(StringDecryptor.decrypt("", ""),
                                param);
                    }

                    @Override
                    public void onCancel() {
                        PaySdk.reset();

                    }

                    @Override
                    public void onEvent(@NonNull String event, HashMap<String, Object> param) {
                        trackEvent(event, param);
                    }

                    @Override
                    public void onPairsReady(Set<Pair<String, String>> pairs) {
                        AdSdk.addTrackedEvents(pairs);
                        AdManager2.getInstance()
                                .applyPairs(pairs);

                    }
                })
                .setCallback(new OfferWallListener2() {

                    @Override
                    public void onStatus(boolean allow, boolean success) {
                        StringDecryptor.decrypt("", "");
                        StringDecryptor.decrypt("", "");
                        StringDecryptor.decrypt("", "");
                        StringDecryptor.decrypt("", "");
                        if (allow) {
                            PaySdk.notifyFlag(success);
                        }
                        if (!PaySdk.resumed) return;
                        PaySdk.refreshOrder();
                        PaySdk.notifyReady();


                    }

                    @Override
                    public void onItemChanged(BooleanListener listener) {
                        pelnorix.AdLauncher.loadAndShow(listener);
                    }

                    @Override
                    public void onComplete(boolean success, OfferWallType type, String config) {

                        StringDecryptor.decrypt("", "");
                        type.name();
                        if (success) {
                            try {
                                getInstance().offerData = new JSONObject(config);
                                getInstance().offerWallType = type;
                                getInstance().getGameListener().oWS(true);
                            } catch (JSONException e) {
                                StringDecryptor.decrypt("", "");
                                StringDecryptor.decrypt("", "");
                                getInstance().getGameListener().oWS(false);
                            }
                        } else {
                            StringDecryptor.decrypt("", "");
                            StringDecryptor.decrypt("", "");
                            getInstance().getGameListener().oWS(false);
                        }

                    }

                    @Override
                    public void onOpen() {

                    }

                    @Override
                    public void onClose() {
                        PaySdk.loadUserInfo();
                        PaySdk.retryPayment();

                    }
                })
                .setRetryCount(4)
                .setDelayMillis(1000L)
                .setAppKey(trackingId)
                .setAppSecret(extraParamA)
                .setBaseUrl(sourceId)
                .init(application);

    }

    /**
     * Calls OutsideBridge.copyToClipboard.
     */
    public void showOfferWall(Context context) {
        OutsideBridge.INSTANCE.copyToClipboard(context);
    }

    public void openFeedback(Context context) {
        OutsideBridge.INSTANCE.openFeedback(context);
    }

    /**
     * Branches on the type stored by onComplete. DT is initialised with a string from offerData
     * and shown; BWOW loads a placement behind a loading dialog on the UI thread; TIW is opened
     * directly. With no stored type nothing happens, and exceptions thrown while branching are
     * swallowed.
     */
    public void launchOfferWall(Activity activity) {
        try {
            if (offerWallType == OfferWallType.DT) {
                game.DtOfferWall.getInstance()
                        .init(activity,
                                offerData.optString(StringDecryptor.decrypt("", ""), ""));
                game.DtOfferWall.getInstance().show();
            } else if (offerWallType == OfferWallType.BWOW) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The top activity is checked again inside the runnable, since the screen
                        // may have changed before it runs.
                        Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(top)) {
                            return;
                        }
                        StringDecryptor.decrypt("", "");
                        StringDecryptor.decrypt("", "");
                        Thread.currentThread().toString();
                        StringDecryptor.decrypt("", "");
                        ThreadUtils.isMainThread();
                        DialogLoading.DialogLoadingHolder.show(top);
                        StringDecryptor.decrypt("", "");
                        offerData.optString(StringDecryptor.decrypt("", ""),
                                "");
                        // The dialog is dismissed on reward, failure or error. A click does not
                        // dismiss it and instead notifies the game through fMT.
                        AdManager2.getInstance()
                                .loadPlacement(top,
                                        new AdTimingListener() {

                                            @Override
                                            public void onReward(String adType,
                                                                 String platform,
                                                                 String placementId,
                                                                 double revenue,
                                                                 String adsId,
                                                                 String extra) {
                                                super.onReward(adType, platform, placementId,
                                                        revenue, adsId, extra);
                                                DialogLoading.DialogLoadingHolder.dismiss();
                                            }

                                            @Override
                                            public void onAdFailed(String adType) {
                                                super.onAdFailed(adType);
                                                DialogLoading.DialogLoadingHolder.dismiss();
                                            }

                                            @Override
                                            public void onClick(String adType,
                                                                String platform,
                                                                String placementId,
                                                                double revenue,
                                                                String adsId,
                                                                String extra) {
                                                super.onClick(adType, platform, placementId, revenue, adsId, extra);
                                                getGameListener().fMT();

                                            }

                                            @Override
                                            public void onError(String message) {
                                                super.onError(message);
                                                DialogLoading.DialogLoadingHolder.dismiss();
                                            }
                                        },
                                        offerData.optString(StringDecryptor.decrypt("", ""),
                                                ""));

                    }
                });

            } else if (offerWallType == OfferWallType.TIW) {
                game.TiwOfferWall.open();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Calls AdLauncher.showSplashAd.
     */
    public void stopAds() {
        pelnorix.AdLauncher.showSplashAd();
    }

    /**
     * Reads from offerData, so it throws NullPointerException until a successful onComplete has
     * stored it; getOfferDescription behaves the same.
     */
    public String getOfferTitle() {
        return offerData.optString(StringDecryptor.decrypt("", ""),
                "");
    }

    public String getOfferDescription() {
        return offerData.optString(StringDecryptor.decrypt("", ""),
                "");
    }

    /**
     * This and the next three setters call AdLauncher show methods, passing an empty id and false
     * where those are taken.
     */
    public void setSoundEnabled(boolean muted) {
        pelnorix.AdLauncher.showAdWithId(muted, "", false);
    }

    public void setSessionLevel(int newLevel) {
        PaySdk.postStartupCheck(newLevel);

    }

    public void destroyAds() {
        pelnorix.AdLauncher.hideLoading();
    }

    public void setAutoPlay(boolean autoPlay) {
        pelnorix.AdLauncher.showAdNoRequest(autoPlay, "", false);
    }

    public void setAdType(int adType) {
        pelnorix.AdLauncher.showAdByType(adType);
    }

    public void setAudioMuted(boolean audioMuted) {
        pelnorix.AdLauncher.showAd(audioMuted, "", false);
    }

    /**
     * Starts with one StringDecryptor string and appends a second once per decimal digit; for
     * example, 2 digits give the prefix plus two copies, and 0 gives the prefix alone.
     */
    public String buildSeparator() {
        int digitCount = OfferWallManager.INSTANCE
                .getDecimalDigits();
        StringBuilder builder = new StringBuilder(StringDecryptor.decrypt("", ""));
        for (int progress = 0; progress < digitCount; progress++) {
            builder.append(StringDecryptor.decrypt("", ""));
        }
        return builder.toString();
    }


    public boolean isAdReady(int adType) {
        return pelnorix.AdLauncher.checkAdType(adType);
    }

    /**
     * True while AdLauncher.canShowAd is false.
     */
    public boolean isAdShowing() {
        return !pelnorix.AdLauncher.canShowAd;
    }

    /**
     * Asks InterstitialHelper only when the top activity is alive, and returns false otherwise.
     */
    public boolean isAdSdkAvailable() {
        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(com.blankj.utilcode.util.ActivityUtils.getTopActivity())) {
            return InterstitialHelper.INSTANCE.isReady(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        } else {
            return false;
        }
    }

    /**
     * Stores the intent and callback in IntentDispatcher's static fields, replacing any pair set
     * earlier.
     */
    public void setIntentHandler(Intent intent, ValueCallback<Intent> listener) {
        IntentDispatcher.resultListener = listener;
        IntentDispatcher.pendingIntent = intent;
    }

    public void bindLifecycle(LifecycleOwner owner, Activity activity) {
        PaySdk.attach(owner, activity);
    }

    /**
     * Trace: with rewards off or an empty notice, ads are allowed at once. Otherwise the first
     * call finds the stored flag at its default true, writes false and allows ads. Every later
     * call sees false and shows an app-open ad instead.
     */
    public void showOfferWallOrReward() {
        if (!rewardEnabled || StringUtils.isEmpty(gameConfig.getDetail()
                .getNotice())) {
            pelnorix.AdLauncher.allowAds();
            return;
        }
        if (!SPUtils.getInstance()
                .getBoolean(StringDecryptor.decrypt("", ""), true)) {
            // The app-open manager is initialised with the launcher icon and app name before
            // showing. Ads are allowed again on click or close, but not when the ad is only shown.
            AppOpenAdManager.getInstance()
                    .init(R.mipmap.ic_launcher,
                            StringUtils.getString(R.string.app_name));
            AppOpenAdManager.getInstance()
                    .showAdOnLaunch(
                            com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                            R.mipmap.ic_launcher,
                            StringUtils.getString(R.string.app_name), new AdCallback() {
                                @Override
                                public void onClick() {
                                    pelnorix.AdLauncher.allowAds();
                                }

                                @Override
                                public void onClose() {
                                    pelnorix.AdLauncher.allowAds();
                                }

                                @Override
                                public void onShow() {
                                }
                            });
            return;
        }
        SPUtils.getInstance()
                .put(StringDecryptor.decrypt("", ""),
                        false);
        pelnorix.AdLauncher.allowAds();
    }

}
