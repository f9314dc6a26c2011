/*
 * Static entry point and shared state for ad display. Callers bind the current Activity and
 * LifecycleOwner first, since the banner, native and request calls read them. The showAd variants
 * store a label to log in adId and call requestAd, which starts the AdLoadCallback,
 * AdCloseListener, ShowAdTask and AdEventListener chain while canShowAd blocks overlapping
 * requests. adInfo, startTime and pendingAd hold the current ad's Profile, start time and delayed
 * reward task, and that chain writes them. loadAndShow adds stored display limits on top of
 * requestAd.
 */
package pelnorix;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.milavia.ad.sdk.AdSdk;
import com.ixtefen.app.bean.other.Profile;
import com.ixtefen.app.listener.BooleanListener;
import com.ixtefen.app.utils.UiThreadUtils;
import com.ixtefen.ads.AdManager2;
import com.ixtefen.app.bean.GridSize;
import com.ixtefen.game.listener.ActionCallbacks;
import com.ixtefen.cc.outside.GameSdkManager;

import cumucm.AdHelper;
import common.ConfigManager;
import common.EventReporter;
import com.elrovik.animalcrushmatch.StringDecryptor;

public class AdLauncher {
    /**
     * 待处理广告
     */
    public static RewardManager.RewardTask pendingAd;

    public static Activity currentActivity;

    /**
     * This is false while a request is in flight. requestAd clears it, and the event listener or a
     * 2-second timer sets it back.
     */
    public static boolean canShowAd = true;
    /**
     * AdCloseListener replaces this with a new Profile before each shown ad.
     */
    public static Profile adInfo = new Profile();
    public static LifecycleOwner owner;

    public static long startTime;
    /**
     * This label is logged by AdEventListener.onReward; an empty value suppresses that log.
     */
    public static String adId = "";
    public static void bind(Activity activity, LifecycleOwner owner) {
        currentActivity = activity;
        AdLauncher.owner = owner;
    }

    public static void clearPendingAd() {
        pendingAd = null;
    }

    /**
     * 关闭横幅广告（游戏的 closeBanner）
     */
    public static void showRewardAd() {
        EventReporter.logEvent(StringDecryptor.decrypt("",""), null);
        AdManager2.getInstance().closeBanner(currentActivity);
    }

    /**
     * 隐藏原生广告（游戏的 destroyNative）
     */
    public static void showInterstitialAd() {
        AdManager2.getInstance().hideNative(currentActivity);
    }

    /**
     * 显示横幅广告（游戏的 showBanner）
     */
    public static void showSplashAd() {
        EventReporter.logEvent(StringDecryptor.decrypt("",""), null);
        AdManager2.getInstance().showBanner(currentActivity, 50);
    }

    /**
     * 允许广告
     */
    public static void allowAds() {
        PaySdk.canReport = true;
        PaySdk.reportLogin();
    }

    /**
     * 获取开始时间
     * @return long
     */
    public static long getStartTime() {
        return startTime;
    }

    /**
     * 展示广告
     */
    public static void showAd(boolean keepInstall, String placementId, boolean showDialog) {
        adId = placementId;
        // The placement argument only labels the log; the placement actually requested comes from
        // the game config's extra value.
        requestAd(keepInstall, GameSdkManager.getInstance().getGameConfig().getDetail().getExtra(), showDialog, null);
    }

    public static void showAdWithId(boolean keepInstall, String placementId, boolean showDialog) {
        adId = placementId;
        // This works like showAd but uses the config's sponsor value as the placement.
        requestAd(keepInstall, GameSdkManager.getInstance().getGameConfig().getDetail().getSponsor(), showDialog, null);
    }

    public static void showAdWithoutId(boolean keepInstall) {
        adId = "";
        // Clearing adId means onReward logs nothing; the dialog flag is always true here.
        requestAd(keepInstall, GameSdkManager.getInstance().getGameConfig().getDetail().getSponsor(), true, null);
    }

    public static void showAdNoRequest(boolean keepInstall, String placementId, boolean showDialog) {
        adId = placementId;
        // A null placement makes ShowAdTask show an interstitial instead of calling loadPlacement.
        requestAd(keepInstall, null, showDialog, null);
    }


    /**
     * 显示原生广告（游戏的 showNative）
     */
    public static void showAdByType(int position) {
        AdManager2.getInstance().loadNative(position, currentActivity);
    }

    /**
     * 加载数据并展示广告
     */
    public static void loadAndShow(BooleanListener callback) {
        GridSize config = ConfigManager.getInstance().getConfig();
        // A non-positive column count disables this path; otherwise columns caps the stored show
        // count.
        if (config.getColumns() <= 0) {
            callback.onChange(false);
            return;
        }

        // 展示次数达到上限
        int showCount = SPUtils.getInstance().getInt(StringDecryptor.decrypt("", ""), 0);
        if (showCount >= config.getColumns()) {
            callback.onChange(false);
            return;
        }

        int clickCount = SPUtils.getInstance().getInt(StringDecryptor.decrypt("", ""), 0);
        // rows spaces out attempts. For example, with rows 2, click counts 0 and 3 proceed, while
        // 1 and 2 are only incremented and skipped.
        if (config.getRows() > 0 && clickCount % (config.getRows() + 1) != 0) {
            SPUtils.getInstance().put(StringDecryptor.decrypt("", ""), clickCount + 1);
            callback.onChange(false);
            return;
        }

        if (!AdManager2.getInstance().isNativeReady()) {
            callback.onChange(false);
            return;
        }
        adId = StringDecryptor.decrypt("","");

        // Supplying callbacks routes every event of this ad to the anonymous class. If canShowAd
        // is false, no request starts and none of these methods runs.
        requestAd(false, GameSdkManager.getInstance().getGameConfig().getDetail().getSponsor(), false, new ActionCallbacks() {
            @Override
            public void onAdOpened() {
                StringDecryptor.decrypt("","");
                StringDecryptor.decrypt("","");
                SPUtils.getInstance().put(StringDecryptor.decrypt("", ""), showCount + 1);
                SPUtils.getInstance().put(StringDecryptor.decrypt("", ""), clickCount + 1);
            }

            @Override
            public void onAdFailed() {
                StringDecryptor.decrypt("","");
                StringDecryptor.decrypt("","");
                callback.onChange(true);
            }

            @Override
            public void onAdClosed() {
                StringDecryptor.decrypt("","");
                StringDecryptor.decrypt("","");
                callback.onChange(false);
            }

            @Override
            public void onAdLoaded() {
                StringDecryptor.decrypt("","");
                StringDecryptor.decrypt("","");
                callback.onChange(false);
            }
        });
    }

    public static boolean checkAdReady() {
        boolean ready = AdSdk.isInitialized();
        // When the SDK is not initialized, a user-data load is started through the bound owner and
        // false is returned.
        if (!ready) {
            GameSdkManager.getInstance().loadUserData(owner);
        }
        return ready;
    }

    public static boolean checkAdType(int position) {
        boolean ready = false;
        if (AdSdk.isInitialized()) {
            // Position 0 checks for any ready ad, 1 for native and 2 for banner; any other
            // position stays false. A not-ready result starts a load, while an uninitialized SDK
            // returns false without loading.
            switch (position) {
                case 0: {
                    ready = AdManager2.getInstance().isAnyReady();
                    break;
                }
                case 1: {
                    ready = AdManager2.getInstance().isNativeReady();
                    break;
                }
                case 2: {
                    ready = AdManager2.getInstance().isBannerReady();
                    break;
                }
            }
            if (!ready) {
                AdManager2.getInstance().loadAds(currentActivity);
            }
        }
        return ready;
    }

    /**
     * 请求广告
     */
    public static void requestAd(boolean keepInstall, String placementId, boolean showDialog, ActionCallbacks adCallback) {
        // Every call posts its own reset, so canShowAd becomes true within 2 seconds of the latest
        // call, even when that call was blocked.
        if (canShowAd) {
            canShowAd = false;
            AdHelper.checkAdAllowed(new AdLoadCallback(adCallback, showDialog, keepInstall, placementId));
        }
        // 2秒后允许再次请求
        UiThreadUtils.getHandler().postDelayed(() -> canShowAd = true, 2000);
    }

    /**
     * 隐藏广告的加载框
     */
    public static void hideLoading() {
        AdManager2.setLoading(false);
    }

    /**
     * 获取待处理广告
     * @return RewardManager.RewardTask
     */
    public static RewardManager.RewardTask getPendingAd() {
        return pendingAd;
    }

    public static long setStartTime(long value) {
        return startTime = value;
    }

    public static Profile setAdInfo(Profile value) {
        return adInfo = value;
    }

    public static RewardManager.RewardTask setPendingAd(RewardManager.RewardTask value) {
        return pendingAd = value;
    }

    public static LifecycleOwner getOwner() {
        return owner;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Profile getAdInfo() {
        return adInfo;
    }
}
