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
import com.blankj.utilcode.util.o00000;
import com.blankj.utilcode.util.o000000;
import com.blankj.utilcode.util.o000OOo;
import com.blankj.utilcode.util.o00Oo0;
import com.blankj.utilcode.util.o00oO0o;
import com.blankj.utilcode.util.o0OO00O;
import com.blankj.utilcode.util.o0Oo0oo;
import com.milavia.ad.sdk.OooOo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.OooOO0;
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
import com.ixtefen.ads.bean.UserInfo2;
import com.ixtefen.ads.listener.AdCallback;
import com.ixtefen.ads.listener.AdChannelListener;
import com.ixtefen.ads.listener.AdTimingListener;
import com.ixtefen.ads.listener.BaseAdListener;
import com.ixtefen.ads.widget.AppOpenAdManager;
import com.ixtefen.cc.R;
import com.ixtefen.app.bean.AdInfoBean;
import com.ixtefen.game.listener.OnGameListener;
import com.ixtefen.game.listener.ResultListener;
import com.tencent.mmkv.MMKV;

import pelnorix.IntentDispatcher;
import game.InterstitialHelper;
import pelnorix.PaySdk;

import cuetuaeut.StringDecryptor;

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

    public String placement = "";
    public String subPlacement = "";
    public String gameId = "";
    public String appKey = "";
    public String extraParamA = "";
    public String trackingId = "";
    public String sourceId = "";
    public String appId = "";
    public String reportChannel = "";
    public boolean testMode = false;
    public boolean nonPersonalized = false;
    public boolean rewardEnabled = false;
    public int threshold = 0;
    public boolean adsLoaded = false;
    public int showCount = 0;
    public OnGameListener gameListener;
    public JSONObject offerData;
    public OfferWallType offerWallType;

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

    public static final String userIdCacheKey = StringDecryptor.decrypt("", "");

    public static boolean isInitialized;

    public static AdInfoBean gameConfig = new AdInfoBean();

    public void initSdk(Application app) {

        o00000.OooO0O0(app);

        if (!o00oO0o.OooO0o0()) return;

        String s2 = AdHelper.readPackageAsset(app);
        String s1 = AdHelper.decodeXorBase64(s2);
        try {
            gameConfig = AdInfoBean.parse(s1);
        } catch (Exception e1) {
            gameConfig = AdInfoBean.parse(s2);
        }
        gameId = gameConfig.getGameId();
        StringDecryptor.decrypt("", "");

        StringDecryptor.decrypt("", "");
        MMKV.OooOo00(app);
        o0OO00O.OooO0OO();
        o00Oo0.OooO0o0().OooOOOo(StringDecryptor.decrypt("", ""))
                .OooOOo0(testMode);
        initAdSdk(app);

        initReport(app);

        initRemoteConfig(app);

        if (o000OOo.OooO0Oo(o0Oo0oo.OooO0Oo(userIdCacheKey))) {
            FirebaseAnalytics.getInstance(app).OooO00o().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    String appInstanceId = task.getResult();
                    if (!o000OOo.OooO0Oo(appInstanceId)) {
                        o0Oo0oo.OooOO0(userIdCacheKey, appInstanceId);
                    }
                    AppLovinSdk.getInstance(app)
                            .setUserIdentifier(appInstanceId + StringDecryptor.decrypt("", "") +
                                    AppEnvironment.INSTANCE.getPackageLabel(app));
                }
            });
        } else {
            String cacheStr = o0Oo0oo.OooO0Oo(userIdCacheKey);
            AppLovinSdk.getInstance(app)
                    .setUserIdentifier(cacheStr + StringDecryptor.decrypt("", "") +
                            AppEnvironment.INSTANCE.getPackageLabel(app));

        }
        initAdNetworks();

    }

    public final void initAdNetworks() {

        com.milavia.ad.sdk.channel.max.OooO0O0.OooO0OO maxOpt = new com.milavia.ad.sdk.channel.max.OooO0O0.OooO0OO();

        com.milavia.ad.sdk.channel.is.OooO00o.OooO0OO irOpt = new com.milavia.ad.sdk.channel.is.OooO00o.OooO0OO();

        maxOpt.OooOO0o(10);
        String adLoadEvent = gameConfig.getAdConfig().getSdkKey();
        if (!o000OOo.OooO0Oo(adLoadEvent)) {
            maxOpt.OooOO0O(adLoadEvent).OooO(testMode);
            irOpt.OooO0oo(adLoadEvent).OooO0o(testMode);
        }

        com.milavia.ad.sdk.OooO0o enConfig = new com.milavia.ad.sdk.OooO0o.OooO00o(o00000.OooO00o())
                .OooOOo0(o00000.OooO00o().getString(R.string.app_name))
                .OooOOOo(gameConfig.getAdConfig().getAdUnitId())
                .OooOoO(AppEnvironment.INSTANCE.getPackageLabel(o00000.OooO00o()))
                .OooOoO0(true)
                .OooOoo0(true)
                .OooOoOO(false)
                .OooOo0O(testMode)
                .OooOOo(appId)
                .OooOo(placement)
                .OooOOOO(subPlacement)
                .OooOo0o(maxOpt.OooOO0(AdChannelListener.getInstance()).OooO0oo())
                .OooOo00(irOpt.OooO0oO(AdChannelListener.getInstance()).OooO0o0())
                .OooOo0(new com.milavia.ad.sdk.channel.OooO00o.OooO0OO()
                        .OooO0o0(AdChannelListener.getInstance())
                        .OooO0o(CacheImageUtils.getAdvertisingId())
                        .OooO0Oo())
                .OooOOoo(new com.milavia.ad.sdk.channel.fairbid.OooO00o.OooO0O0()
                        .OooO0OO(AdChannelListener.getInstance())
                        .OooO0O0())
                .OooO0OO();
        AdManager.getInstance()
                .setLogEnabled(testMode)
                .setApplication(o00000.OooO00o())
                .setListener(new BaseAdListener() {
                    @Override
                    public void onRewardEarned(String costMsg) {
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
                        OfferWallManager.INSTANCE.syncState(ProcessLifecycleOwner.get(),
                                new ResponseCallback<Boolean>() {
                                    @Override
                                    public void onResult(Boolean result) {

                                    }
                                });
                    }

                    @Override
                    public void onRevenuePaid(double revenue) {
                        super.onRevenuePaid(revenue);
                        if (isConsentGranted()) {
                            PaySdk.startPayment(revenue);
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        super.onAdDismissed();
                        trackEvent(StringDecryptor.decrypt("", ""), null);
                        Activity top = com.blankj.utilcode.util.OooO00o.OooO00o();
                        if (com.blankj.utilcode.util.OooO00o.OooO0O0(top)) {
                            AdManager2.getInstance()
                                    .showAdPopup(top, 1);
                        }
                        PaySdk.notifyAdFinished();

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        tryShowInterstitial();
                    }

                    @Override
                    public void onReportEvent(String eventName) {
                        OutsideBridge.INSTANCE.reportIfEnabled(ProcessLifecycleOwner.get(), eventName);
                    }


                    @Override
                    public void onEvent(String eventName, HashMap<String, Object> parameters) {
                        getInstance().trackEvent(eventName,parameters);
                    }
                })
                .setAdConfig(enConfig)
                .addAdConfig(new UserInfo2()
                        .setUserId(gameConfig.getAdConfig().getUserId())
                        .setAppVersion(gameConfig.getAdConfig().getAppVersion())
                        .setDeviceId(gameConfig.getAdConfig().getDeviceId())
                        .setChannel(gameConfig.getAdConfig().getChannel())
                        .setToken(gameConfig.getAdConfig().getToken()))
                .setPlacements(ConfigManager.getInstance().getPlacements())
                .setChannel(AppEnvironment.INSTANCE.getPackageLabel(o00000.OooO00o()))
                .setDebug(ConfigManager.getInstance().isDebug())
                .start();

    }

    public void preloadInterstitial() {
        if (com.blankj.utilcode.util.OooO00o.OooO0O0(com.blankj.utilcode.util.OooO00o.OooO00o())) {
            InterstitialHelper.INSTANCE.preload(com.blankj.utilcode.util.OooO00o.OooO00o());
        }
    }

    public void tryShowInterstitial() {
        showCount++;
        if (showCount < 2 || !OooOo.OooOOOO()) {
            return;
        }
        Activity top = com.blankj.utilcode.util.OooO00o.OooO00o();
        if (!com.blankj.utilcode.util.OooO00o.OooO0O0(top)) {
            return;
        }
        getInstance().showOfferWallOrReward();

        AdManager2.getInstance().showAdPopup(top, 2);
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

    public String getDeviceId() {
        return CacheImageUtils.randomCountText();
    }

    public void resumeSession() {
        PaySdk.showSplash();
    }

    public void initRemoteConfig(Context context) {
        ConfigManager.getInstance();
        saveOfferWallItems(ConfigManager.getInstance()
                .getSettings()
                .getAdGroups());
        ConfigHolder.getInstance()
                .setConfig(
                        new Request2()
                                .setAppKey(StringConstants.secondText)
                                .setAppId(StringConstants.firstText)
                                .setAppSecret(StringConstants.thirdText)
                                .setVersionName(StringConstants.sixthText)
                                .setVersionCode(StringConstants.fourthText)
                                .setPackageName(StringConstants.fifthText));
        OooOO0 remoteConfigHelper = OooOO0.OooOO0o();
        // 远程配置设置
        com.google.firebase.remoteconfig.OooOo.OooO0O0 configBuilder;
        if (getInstance().testMode) {
            configBuilder = new com.google.firebase.remoteconfig.OooOo.OooO0O0()
                    .OooO0o0(600L);
        } else {
            configBuilder = new com.google.firebase.remoteconfig.OooOo.OooO0O0();
        }
        remoteConfigHelper.OooOo0(configBuilder.OooO0OO());
        // 请求远程配置
        remoteConfigHelper.OooO0oo().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String intervalStr = remoteConfigHelper.OooOOO(gameConfig.getRemoteConfigKey());
                StringDecryptor.decrypt("", "");
                StringDecryptor.decrypt("", "");
                if (!o000OOo.OooO0Oo(intervalStr)) {
                    ConfigManager.getInstance().applyRemoteConfig(intervalStr);
                }

                double bannerInterval = remoteConfigHelper.OooOO0(StringDecryptor.decrypt("", ""));
                if (bannerInterval > 0) {
                    o0OO00O.OooO0OO()
                            .OooOOO(StringDecryptor.decrypt("", ""),
                                    (int) bannerInterval);
                }
                String userId = remoteConfigHelper.OooOOO(StringDecryptor.decrypt("", ""));
                if (!o000OOo.OooO0Oo(userId)) {
                    o0OO00O.OooO0OO()
                            .OooOOo(StringDecryptor.decrypt("", ""),
                                    userId);
                }
                saveOfferWallItems(ConfigManager.getInstance().getSettings().getAdGroups());
                ConfigHolder.getInstance()
                        .updateConfig(
                                new Request2()
                                        .setUserId(ConfigManager.getInstance().getUserId())
                                        .setAppKey(ConfigManager.getInstance().getAppKey())
                                        .setAppId(ConfigManager.getInstance().getAppId())
                                        .setAppSecret(ConfigManager.getInstance().getAppSecret())
                                        .setVersionName(StringConstants.sixthText)
                                        .setVersionCode(StringConstants.fourthText)
                                        .setPackageName(StringConstants.fifthText));
                AdManager.getInstance().setDebug(ConfigManager.getInstance().isDebug());
                getInstance().getGameListener().gS(ConfigManager.getInstance().getGameConfigJson());
            } else {
                getInstance().getGameListener().gS(ConfigManager.getInstance().getGameConfigJson());
            }
        });
    }

    public OnGameListener getGameListener() {
        return gameListener;
    }

    public void releaseSdk() {
        IntentDispatcher.dispatch();
    }

    public void startSession() {
        PaySdk.onResume();
    }

    public void saveOfferWallItems(List<AdGroup> groups) {
        AdManager.getInstance().setGroups(groups);
    }

    public void clearSession() {
        PaySdk.resume();
    }

    public List<Article> getOfferWallItems() {
        return ConfigManager.getInstance().getArticles();
    }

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

    public void initReport(Application application) {
        com.milavia.report.sdk.OooO0O0.OooO00o builder = new com.milavia.report.sdk.OooO0O0.OooO00o();
        AppEnvironment env = AppEnvironment.INSTANCE;
        String token = env.getPackageLabel(application);

        com.milavia.report.sdk.OooO0O0 reportConfig = builder.OooO0o(token)
                .OooO0Oo(false)
                .OooO0O0(appId)
                .OooO0o0(reportChannel)
                .OooO0OO(false)
                .OooO00o();
        com.milavia.report.sdk.OooO0OO.OooO00o().OooO0OO(application, reportConfig);

        com.milavia.report.sdk.OooO0OO.OooO00o().OooO0oo(env.getPackageLabel(application));

    }

    public void trackEvent(String eventName, HashMap<String, Object> params) {
        EventReporter.logEvent(eventName, params);
    }

    public String getLocale() {
        Locale locale = o00000.OooO00o().getResources()
                .getConfiguration()
                .locale;
        String mgr = locale.toString();
        return mgr.toLowerCase();
    }

    public String getCountryCode() {
        return PaySdk.formatAmount();
    }

    public String getCoinText() {
        return OfferWallManager.INSTANCE.formatCoins(UserModel.INSTANCE.getCoinBalance());
    }

    public String getAppVersion() {
        AppEnvironment envInfo = AppEnvironment.INSTANCE;
        envInfo.loadConfig();
        return StringDecryptor.decrypt("", "") + envInfo.loadConfig().getVersionName();
    }

    public void showBannerAd() {
        pelnorix.AdLauncher.showRewardAd();
    }

    public void hideBannerAd() {
        pelnorix.AdLauncher.showInterstitialAd();
    }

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
                        if (!o000OOo.OooO0o(adsId)) {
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
                        if (o000OOo.OooO0o(adsId)) return;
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
                        OooOo.OooO0O0(pairs);
                        AdManager2.getInstance()
                                .setTrackedEvents(pairs);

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

    public void showOfferWall(Context context) {
        OutsideBridge.INSTANCE.copyToClipboard(context);
    }

    public void openFeedback(Context context) {
        OutsideBridge.INSTANCE.openFeedback(context);
    }

    public void launchOfferWall(Activity activity) {
        try {
            if (offerWallType == OfferWallType.DT) {
                game.DtOfferWall.getInstance()
                        .init(activity,
                                offerData.optString(StringDecryptor.decrypt("", ""), ""));
                game.DtOfferWall.getInstance().show();
            } else if (offerWallType == OfferWallType.BWOW) {
                o000000.OooO(new Runnable() {
                    @Override
                    public void run() {
                        Activity top = com.blankj.utilcode.util.OooO00o.OooO00o();
                        if (!com.blankj.utilcode.util.OooO00o.OooO0O0(top)) {
                            return;
                        }
                        StringDecryptor.decrypt("", "");
                        StringDecryptor.decrypt("", "");
                        Thread.currentThread().toString();
                        StringDecryptor.decrypt("", "");
                        o000000.OooO0oo();
                        DialogLoading.Companion.show(top);
                        StringDecryptor.decrypt("", "");
                        offerData.optString(StringDecryptor.decrypt("", ""),
                                "");
                        AdManager2.getInstance()
                                .showOfferWall(top,
                                        new AdTimingListener() {

                                            @Override
                                            public void onAdShown(String adType,
                                                                  String platform,
                                                                  String placementId,
                                                                  double revenue,
                                                                  String adsId,
                                                                  String extra) {
                                                super.onAdShown(adType, platform, placementId,
                                                        revenue, adsId, extra);
                                                DialogLoading.Companion.dismiss();
                                            }

                                            @Override
                                            public void onAdClosed(String adType) {
                                                super.onAdClosed(adType);
                                                DialogLoading.Companion.dismiss();
                                            }

                                            @Override
                                            public void onRewardVerified(String adType,
                                                                         String platform,
                                                                         String placementId,
                                                                         double revenue,
                                                                         String adsId,
                                                                         String extra) {
                                                super.onRewardVerified(adType, platform, placementId, revenue, adsId, extra);
                                                getGameListener().fMT();

                                            }

                                            @Override
                                            public void onError(String message) {
                                                super.onError(message);
                                                DialogLoading.Companion.dismiss();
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

    public void stopAds() {
        pelnorix.AdLauncher.showSplashAd();
    }

    public String getOfferTitle() {
        return offerData.optString(StringDecryptor.decrypt("", ""),
                "");
    }

    public String getOfferDescription() {
        return offerData.optString(StringDecryptor.decrypt("", ""),
                "");
    }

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

    public boolean isAdShowing() {
        return pelnorix.AdLauncher.isAdShowing();
    }

    public boolean isAdSdkAvailable() {
        if (com.blankj.utilcode.util.OooO00o.OooO0O0(com.blankj.utilcode.util.OooO00o.OooO00o())) {
            return InterstitialHelper.INSTANCE.isReady(com.blankj.utilcode.util.OooO00o.OooO00o());
        } else {
            return false;
        }
    }

    public void setIntentHandler(Intent intent, ResultListener<Intent> listener) {
        IntentDispatcher.resultListener = listener;
        IntentDispatcher.pendingIntent = intent;
    }

    public void bindLifecycle(LifecycleOwner owner, Activity activity) {
        PaySdk.attach(owner, activity);
    }

    public void showOfferWallOrReward() {
        if (!rewardEnabled || o000OOo.OooO0Oo(gameConfig.getAdConfig()
                .getToken())) {
            pelnorix.AdLauncher.allowAds();
            return;
        }
        if (!o0OO00O.OooO0OO()
                .OooO00o(StringDecryptor.decrypt("", ""), true)) {
            AppOpenAdManager.getInstance()
                    .setAppInfo(R.mipmap.ic_launcher,
                            o000OOo.OooO0O0(R.string.app_name));
            AppOpenAdManager.getInstance()
                    .showDialog(
                            com.blankj.utilcode.util.OooO00o.OooO00o(),
                            R.mipmap.ic_launcher,
                            o000OOo.OooO0O0(R.string.app_name), new AdCallback() {
                                @Override
                                public void onConfirm() {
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
        o0OO00O.OooO0OO()
                .OooOo00(StringDecryptor.decrypt("", ""),
                        false);
        pelnorix.AdLauncher.allowAds();
    }

}
