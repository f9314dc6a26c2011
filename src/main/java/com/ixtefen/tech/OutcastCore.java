/*
 * Singleton bridge that the game layer calls to drive GameSdkManager, OfferWallManager,
 * SharedPreferences and Firebase Remote Config. init must run first. It initializes Firebase,
 * installs an internal listener on GameSdkManager, configures and starts that SDK, and copies one
 * Remote Config value into preferences. The internal listener stores some callback values in
 * preferences and forwards selected events to the public listener field. While that field is null,
 * two events are buffered in init and showUserId, and setGameListener replays them. Most other
 * methods are one-line passthroughs whose names differ from the SDK calls they make.
 */
package com.ixtefen.tech;

import app.core.common.util.AppContextHolder;
import app.core.common.util.SharedPrefsHolder;
import app.core.common.util.UiHandlerHolder;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.game.listener.OnGameListener;
import com.ixtefen.cc.outside.GameSdkManager;
import com.unity3d.player.UnityPlayer;

public class OutcastCore {
    public static OutcastCore instance;
    /**
     * External receiver of forwarded SDK events. It may stay null, in which case the forwarding
     * branches are skipped.
     */
    public OnGameListener listener;
    /**
     * Set to true when the lCB callback arrives with no listener attached, so setGameListener can
     * replay it. It is cleared only when a later lCB is forwarded.
     */
    public boolean init;
    /**
     * Holds the nI value received while no listener was attached. setGameListener replays it when
     * it is non-empty.
     */
    public String showUserId;

    /**
     * Double-checked locking: the synchronized block ensures only one thread creates the instance
     * when several see null at once.
     */
    public static OutcastCore getInstance() {
        if (instance == null) {
            synchronized (OutcastCore.class) {
                if (instance == null) {
                    instance = new OutcastCore();
                }
            }
        }
        return instance;
    }

    public void callUpdateBalance() {
        GameSdkManager.getInstance().startSession();
    }

    public boolean canWithdraw() {
        // Reads a boolean preference, which defaults to false when the key has never been written.
        return SharedPrefsHolder.forContext(AppContextHolder.context).prefs().getBoolean(StringDecryptor.decrypt("", ""), false);
    }

    public void closeBanner() {
        GameSdkManager.getInstance().showBannerAd();
    }

    public void destroyNative() {
        GameSdkManager.getInstance().hideBannerAd();
    }

    public void forceChannel() {
        GameSdkManager.getInstance().showOfferWall(UnityPlayer.currentActivity);
    }

    public void gameComplete() {
        GameSdkManager.getInstance().clearSession();
    }

    public String getBigLogoPath() {
        // Returns an empty string when the key is absent. The other string getters in this class
        // that read preferences behave the same way.
        return SharedPrefsHolder.forContext(AppContextHolder.context).prefs().getString(StringDecryptor.decrypt("", ""), "");
    }

    public String getCoinBankTime() {

        return GameSdkManager.getInstance().getUserToken();
    }

    public String getGameConfig() {
        return SharedPrefsHolder.forContext(AppContextHolder.context).prefs().getString(StringDecryptor.decrypt("", ""), "");
    }

    public String getLanguage() {
        return GameSdkManager.getInstance().getLocale();
    }

    public String getLogoBgColor() {
        return SharedPrefsHolder.forContext(AppContextHolder.context).prefs().getString(StringDecryptor.decrypt("", ""), "");
    }

    public String getMaxReward() {
        return GameSdkManager.getInstance().getDeviceId();
    }

    public String getMoneyUnit() {
        return OfferWallManager.INSTANCE.getCurrentOfferType();
    }

    public void getNumberOfDigits() {
        GameSdkManager.getInstance().buildSeparator();
    }

    public String getRate() {
        return GameSdkManager.getInstance().getSdkVersion();
    }

    public String getSmallLogoPath() {
        return SharedPrefsHolder.forContext(AppContextHolder.context).prefs().getString(StringDecryptor.decrypt("", ""), "");
    }

    public double getUserCoin() {
        return GameSdkManager.getInstance().getRevenue();
    }

    public String getUserId() {
        return GameSdkManager.getInstance().getAppVersion();
    }

    public String getUserMoney() {
        return GameSdkManager.getInstance().getCountryCode();
    }

    /**
     * True when the offer wall list has at least one item. This assumes getOfferWallItems returns
     * a non-null list.
     */
    public boolean hasRecommends() {
        return GameSdkManager.getInstance().getOfferWallItems().size() > 0;
    }

    /**
     * Order matters here. Firebase is initialized first, because Remote Config is used at the end.
     * The listener and all configuration setters are chained on GameSdkManager before initSdk
     * starts it with the application.
     */
    public void init(Application application) {
        com.google.firebase.FirebaseApp.initializeApp(application);

        GameSdkManager.getInstance().setGameListener(new OnGameListener() {
            @Override
            public void aB(String s) {

            }

            @Override
            public void aI(String s, String s1, String s2, String s3) {

            }

            @Override
            public void cBD(boolean b, int i) {
                // The flag is stored first, so it is kept even when no listener is attached. Both
                // values are then forwarded.
                SharedPreferences.Editor editor = SharedPrefsHolder.forContext(AppContextHolder.context).prefs().edit();
                editor.putBoolean(StringDecryptor.decrypt("", ""), b);
                editor.apply();
                if (listener != null) {
                    listener.cBD(b, i);
                }
            }

            @Override
            public void cICB(String s) {
                if (listener != null) {
                    listener.cICB(s);
                }
            }

            @Override
            public void cIS(boolean b) {

            }

            @Override
            public void cL(String s, String s1, String s2) {

                // Each of the three strings goes to its own key through a separate editor and
                // apply. apply updates the in-memory values at once and writes to disk
                // asynchronously.
                SharedPreferences.Editor editor;
                editor = SharedPrefsHolder.forContext(AppContextHolder.context).prefs().edit();
                editor.putString(StringDecryptor.decrypt("", ""), s);
                editor.apply();
                editor = SharedPrefsHolder.forContext(AppContextHolder.context).prefs().edit();
                editor.putString(StringDecryptor.decrypt("", ""), s1);
                editor.apply();
                editor = SharedPrefsHolder.forContext(AppContextHolder.context).prefs().edit();
                editor.putString(StringDecryptor.decrypt("", ""), s2);
                editor.apply();
                if (listener != null) {
                    listener.cL(s, s1, s2);
                }
            }

            @Override
            public void eCB(int i, int i1) {
                if (listener != null) {
                    listener.eCB(i, i1);
                }

            }

            @Override
            public void fI(String s, int i) {

            }

            @Override
            public void fMT() {

            }

            @Override
            public void fS(String s, String s1) {

            }

            @Override
            public void gS(String s) {

            }

            @Override
            public void hCTX(String s) {
                if (listener != null) {
                    listener.hCTX(s);
                }

            }

            @Override
            public void hP() {
                if (listener != null) {
                    listener.hP();
                }
            }

            @Override
            public void lCB(String s) {
                // This buffers the event when no listener is set: init=true lets setGameListener
                // replay it, and a forwarded event clears the flag. The replay passes
                // getMoneyUnit() rather than the original string s.
                if (listener != null) {
                    listener.lCB(s);
                    init = false;
                } else {
                    init = true;
                }
            }

            @Override
            public void nI(String s) {
                // The string is kept only when no listener exists. A later value overwrites an
                // earlier one.
                if (listener != null) {
                    listener.nI(s);
                } else {
                    showUserId = s;
                }
            }

            @Override
            public void nSD(int i) {

            }

            @Override
            public void oNR(boolean b) {
                if (listener != null) {
                    // This maps to the four-argument oR on the external listener, with false,
                    // empty strings, and a code of -2 when b is true or -1 when b is false.
                    listener.oR(false, "", "", b ? -2 : -1);
                }
            }

            @Override
            public void oR(boolean b, String s, String s1, double v) {
                // One event is always reported first. A second event is then chosen by the numeric
                // value of s: below 0, from 0 up to but not including 1, or 1 and above. For
                // example, "0.5" takes the middle branch and "3" the last. A non-numeric s throws
                // NumberFormatException after the first report, which skips the second report, but
                // the event is still forwarded below.
                try {
                    report(StringDecryptor.decrypt("", ""));
                    if (Double.parseDouble(s) < 0) {
                        report(StringDecryptor.decrypt("", ""));
                    } else if (Double.parseDouble(s) < 1) {
                        report(StringDecryptor.decrypt("", ""));
                    } else {
                        report(StringDecryptor.decrypt("", ""));
                    }

                } catch (NumberFormatException e) {

                }

                if (listener != null) {
                    listener.oR(b, s, s1, v);
                }
            }

            @Override
            public void oSB() {

            }

            @Override
            public void oWS(boolean b) {
                // This only stores the flag. Nothing is forwarded to the external listener.
                SharedPreferences.Editor editor = SharedPrefsHolder.forContext(AppContextHolder.context).prefs().edit();
                editor.putBoolean(StringDecryptor.decrypt("", ""), b);
                editor.apply();
            }

            @Override
            public void oR(String s, String s1, String s2) {

            }

            @Override
            public void sWG(boolean b) {

            }

            @Override
            public void uB(String s, String s1, double v) {
                if (listener != null) {
                    listener.uB(s, s1, v);
                }
            }

            @Override
            public void uWGM(String s) {

            }
        }).setTestMode(false)
                .setNonPersonalized(false)
                .setAppKey(StringDecryptor.decrypt("", ""))
                .setTrackingId(StringDecryptor.decrypt("", ""))
                .setExtraParamA(StringDecryptor.decrypt("", ""))
                .setSourceId(StringDecryptor.decrypt("", ""))
                .setAppId(StringDecryptor.decrypt("", ""))
                .setReportChannel(StringDecryptor.decrypt("", ""))
                .setPlacement(StringDecryptor.decrypt("", ""))
                .setSubPlacement(StringDecryptor.decrypt("", ""))
                .setRewardEnabled(false)
                .setThreshold(0)
                .initSdk(application);
        // Runs asynchronously. On success, one remote string is copied into preferences. On
        // failure nothing is written, so readers keep their default or previous value.
        FirebaseRemoteConfig.getInstance()
                .fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            String keyTest = FirebaseRemoteConfig.getInstance().getString(StringDecryptor.decrypt("", ""));
                            SharedPreferences.Editor editor2 = SharedPrefsHolder.forContext(AppContextHolder.context).prefs().edit();
                            editor2.putString(StringDecryptor.decrypt("", ""), keyTest);
                            editor2.apply();
                        }
                    }
                });
    }

    public boolean isAdReady(int id) {
        return GameSdkManager.getInstance().isAdReady(id);
    }

    public boolean isIBU() {
        return GameSdkManager.getInstance().isConsentGranted();
    }

    public boolean isRewardAdReady() {
        return GameSdkManager.getInstance().isInterstitialReady();
    }

    public boolean isShowOfferWall() {
        return SharedPrefsHolder.forContext(AppContextHolder.context).prefs().getBoolean(StringDecryptor.decrypt("", ""), false);
    }

    public boolean isShowWebGame() {
        return GameSdkManager.getInstance().isAdSdkAvailable();
    }

    public void launchCash() {
        GameSdkManager.getInstance().resumeSession();
    }

    public void playRewardedVideo(boolean b) {
        GameSdkManager.getInstance().setAutoPlay(b);
    }

    public void playRewardedVideoOnly(boolean b) {
        GameSdkManager.getInstance().setAudioMuted(b);
    }

    public void report(String event) {
        GameSdkManager.getInstance().trackEvent(event, null);
    }

    /**
     * Attach point for the game. It replays a buffered lCB, using the current offer type from
     * getMoneyUnit, and a buffered nI value. Neither buffer is cleared here, so a second call
     * replays them again. Passing null throws if either buffer is set.
     */
    public void setGameListener(OnGameListener listener) {
        this.listener = listener;
        if (init) {
            listener.lCB(getMoneyUnit());
        }
        if (!TextUtils.isEmpty(showUserId)) {
            listener.nI(showUserId);
        }
    }

    public void showBanner() {
        // The result is boxed into a Boolean and unboxed for the check. stopAds is called only
        // when isInterstitialReady reports true.
        Boolean showBanner = isRewardAdReady();
        if (!showBanner) {

            return;
        }

        GameSdkManager.getInstance().stopAds();
    }

    public void showCoinBankDialog() {
        GameSdkManager.getInstance().setSoundEnabled(true);
    }

    public void showDialog(int sessionLevel) {
        GameSdkManager.getInstance().setSessionLevel(sessionLevel);
    }

    public void showInterAd(boolean skipHeadOnFailure) {
        // Checks the readiness of ad id 1. When that ad is not ready, nothing is reported and
        // setSoundEnabled is not called.
        boolean isSquareAdReady = GameSdkManager.getInstance().isAdReady(1);
        if (isSquareAdReady) {
            report(StringDecryptor.decrypt("", ""));
            GameSdkManager.getInstance().setSoundEnabled(skipHeadOnFailure);
        }
    }

    public void showNative(int position) {
        // When the ad is not ready, an event is reported and setAdType is skipped. Otherwise the
        // position is passed on as the ad type without a report.
        boolean bannerReady = isRewardAdReady();
        if (!bannerReady) {
            report(StringDecryptor.decrypt("", ""));
            return;
        }
        GameSdkManager.getInstance().setAdType(position);
    }

    public void showOfferWall() {
        // Prefers Unity's current activity and falls back to AppContextHolder.activity when that
        // is null.
        Runnable showOfferWallRunnable = new Runnable() {
            @Override
            public void run() {
                Activity currentActivity = UnityPlayer.currentActivity;
                GameSdkManager.getInstance().launchOfferWall(currentActivity != null ? currentActivity : AppContextHolder.activity);
            }
        };
        Handler handler = UiHandlerHolder.handler;
        // The launch runs on the main thread: directly when already on the main looper, otherwise
        // posted to UiHandlerHolder.handler.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            showOfferWallRunnable.run();
        } else {
            UiHandlerHolder.handler.post(showOfferWallRunnable);
        }
    }

    public void showWebGame() {
        Runnable showWebGameRunnable = new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().preloadInterstitial();
            }
        };
        Handler handler = UiHandlerHolder.handler;
        // Same threading rule as showOfferWall. The main-thread branch calls preloadInterstitial
        // directly instead of running the runnable.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            GameSdkManager.getInstance().preloadInterstitial();
        } else {
            UiHandlerHolder.handler.post(showWebGameRunnable);
        }
    }

    public void stopPlayAd() {
        GameSdkManager.getInstance().destroyAds();
    }
}
