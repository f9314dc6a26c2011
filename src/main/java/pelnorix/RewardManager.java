/*
 * Runs the reward flow for an Android game. A RewardTask sends a request through OutsideBridge and
 * stores the result in static fields. handleAdResult then credits that result to an open dialog,
 * settles it at once, or reports it straight to the game listener. All state is static and shared:
 * init must supply the Activity and LifecycleOwner first, and the network callbacks, dialog
 * listeners and settleRewards all read and reset the same totals. Box results arrive as
 * StatsSnapshot and non-box results as AdReward, and settleRewards pushes the accumulated totals
 * to the game listener and zeroes them.
 */
package pelnorix;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.data.bean.net.AdReward;
import com.ixtefen.data.bean.net.StatsSnapshot;
import com.ixtefen.app.bean.other.Profile;
import com.ixtefen.app.listener.LifecycleListener;
import com.ixtefen.app.model.StatsModel;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.app.outside.OutsideBridge;
import com.ixtefen.app.outside.listener.ResultCallback;
import com.ixtefen.aa.ui.dialog.NewbieDialog;
import com.ixtefen.aa.ui.dialog.RewardBoxDialog;
import com.ixtefen.aa.ui.view.DialogLoading;
import com.ixtefen.app.utils.UiThreadUtils;
import com.ixtefen.ads.AdManager2;
import com.ixtefen.ads.widget.BannerAdsView;
import com.ixtefen.game.listener.ActionCallbacks;
import com.ixtefen.cc.outside.GameSdkManager;
import cumucm.AdHelper;
import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.HashMap;

import common.ConfigManager;
import common.EventReporter;

public class RewardManager {
    /**
     * Set by init and used for dialogs and banners; getActivity returns whatever was last stored
     * here.
     */
    public static Activity activity;
    public static LifecycleOwner lifecycleOwner;
    public static RewardBoxDialog rewardBoxDialog;
    public static NewbieDialog newbieDialog;
    /**
     * Gate for handleAdResult: when false, neither a loaded nor a failed result is acted on, and
     * adState is not reset.
     */
    public static boolean hasPendingReward;
    /**
     * Running non-box totals from addReward and handleAdResult. They are zeroed when a dialog
     * opens and again at the end of settleRewards.
     */
    public static double pendingCoins;
    public static double pendingCash;
    /**
     * Running box totals, kept apart from the non-box totals and zeroed only by settleRewards.
     */
    public static double boxCoins;
    public static double boxCash;
    /**
     * Latest successful result of each kind, read by handleAdResult after adLoaded is set to true.
     */
    public static AdReward nonBoxResult;
    public static StatsSnapshot boxResult;
    /**
     * Number parsed from the request's nickname and passed as the fourth argument to reportReward.
     */
    public static double extraValue;
    /**
     * Set to 1 while a request runs, 2 on success, 3 on failure, and back to 0 once handleAdResult
     * has consumed a result.
     */
    public static int adState;
    public static long lastRequestTime;
    /**
     * Counts settlements in a row with no pending cash, so settleRewards can request an ad every
     * ConfigManager max-count settlements.
     */
    public static int skipCounter;
    /**
     * Written by the RewardTask callbacks just before they call handleAdResult; it selects the
     * success or the failure branch there.
     */
    public static boolean adLoaded;
    /**
     * Only the most recently attached banner; addBannerView overwrites it, so hideBanner reaches
     * only that one.
     */
    public static BannerAdsView bannerView;

    /**
     * Formats each amount only when it is positive; otherwise it keeps String.valueOf, so -1.0
     * stays "-1.0" while 12.5 goes through formatAmount. Success sends three listener calls and
     * failure sends one. It clears AdLauncher.adId first and clears GameSdkManager.isInitialized
     * last.
     */
    public static void reportReward(boolean s, double main, double sub, double extra) {
        AdLauncher.adId = "";
        String main2 = String.valueOf(main);
        if (main > 0) {
            main2 = OfferWallManager.INSTANCE.formatAmount(main, true);
        }
        String sub2 = String.valueOf(sub);
        if (sub > 0) {
            sub2 = OfferWallManager.INSTANCE.formatAmount(sub, true);
        }
        if (s) {
            // The cast truncates toward zero, so a main amount of 12.9 is reported as 12.
            GameSdkManager.getInstance().getGameListener().eCB((int) main, StatsModel.INSTANCE.getTotal());
            GameSdkManager.getInstance().getGameListener().cBD(StatsModel.INSTANCE.isActive(), StatsModel.INSTANCE.getTotal());
            GameSdkManager.getInstance().getGameListener().oR(true, main2, sub2, extra);
        } else {
            GameSdkManager.getInstance().getGameListener().oR(false, main2, sub2, extra);
        }
        PaySdk.checkOrderStatus();
        GameSdkManager.isInitialized = false;
    }

    public static void hideBanner() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * Wraps one Profile request and a flag. run() picks the server call, and the flag is later
     * passed as handleAdResult's showInterstitial argument, not as its box argument.
     */
    public static class RewardTask implements Runnable {
        public Profile request;
        public boolean rewardBox;

        public RewardTask(Profile req, boolean b) {
            this.request = req;
            this.rewardBox = b;
            // Stamps the request time at construction, not when run() executes.
            lastRequestTime = System.currentTimeMillis();
        }

        public static boolean isRewardBox(RewardTask task) {
            return task.rewardBox;
        }

        public static Profile getRequest(RewardTask task) {
            return task.request;
        }

        @Override
        public void run() {
            adState = 1;
            // Writes the current time into the phone field and the elapsed milliseconds into the
            // country field before serializing. A request created at 1000 and run at 1500 gets
            // "1500" and "500".
            long reportingTime = request.getCreatedAt();
            long now = System.currentTimeMillis();
            request.setPhone(String.valueOf(now));
            request.setCountry(String.valueOf(now - reportingTime));
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            request.toJson();
            // The keyed StatsSnapshot path is taken only when both zip code and address match,
            // ignoring case; a null in either field selects the AdReward path.
            if (request.getZipCode() != null && request.getZipCode().equalsIgnoreCase(StringDecryptor.decrypt("", "")) && request.getAddress() != null && request.getAddress().equalsIgnoreCase(StringDecryptor.decrypt("", ""))) {
                EventReporter.logEvent(StringDecryptor.decrypt("", ""), null);
                OutsideBridge.INSTANCE.observeWithKey(getLifecycleOwner(), request.toJson(), new ResultCallback<StatsSnapshot>() {
                    /**
                     * 加载失败时回调
                     *
                     * @param cause 失败原因
                     */
                    @Override
                    public void onError(Exception cause) {
                        adState = 3;
                        GameSdkManager.getInstance().trackEvent(StringDecryptor.decrypt("", ""), null);
                        // Hands the failure to the UiThreadUtils handler so adLoaded and
                        // handleAdResult are updated there rather than on the callback's thread.
                        UiThreadUtils.getHandler().post(() -> {
                            HashMap<String, Object> params = new HashMap<>(2);
                            // Records the exception class and its message; a null message is
                            // stored as a null value, which HashMap accepts.
                            params.put(StringDecryptor.decrypt("", ""), cause.getClass().getName());
                            params.put(StringDecryptor.decrypt("", ""), cause.getMessage());
                            GameSdkManager.getInstance().trackEvent(StringDecryptor.decrypt("", ""), params);
                            adLoaded = false;
                            // true marks this as a box result because it came from the keyed path.
                            handleAdResult(true, rewardBox);
                        });
                    }

                    /**
                     * 加载成功的回调
                     *
                     * @param data 加载的数据
                     */
                    @Override
                    public void onSuccess(StatsSnapshot data) {
                        adState = 2;
                        if (data != null && data.getAverage() > 0) {
                            EventReporter.logEvent(StringDecryptor.decrypt("", ""), null);
                        } else {
                            EventReporter.logEvent(StringDecryptor.decrypt("", ""), null);
                        }
                        UiThreadUtils.getHandler().post(() -> {
                            // An empty nickname leaves 0.0. A non-numeric one such as "abc"
                            // throws, its stack trace is printed, and 0.0 is kept, so extraValue
                            // is always set.
                            String callback = RewardTask.this.request.getNickname();
                            boolean empty = StringUtils.isEmpty(callback);
                            double d = 0.00d;
                            if (!empty) {
                                try {
                                    d = Double.parseDouble(callback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The result is stored before adLoaded is set, because handleAdResult
                            // reads both.
                            boxResult = data;
                            extraValue = d;
                            adLoaded = true;
                            handleAdResult(true, rewardBox);
                        });
                    }
                });
            } else {
                GameSdkManager.getInstance().trackEvent(StringDecryptor.decrypt("", ""), null);
                OutsideBridge.INSTANCE.observeDetail(getLifecycleOwner(), request.toJson(), new ResultCallback<AdReward>() {
                    /**
                     * 加载失败时回调
                     *
                     * @param cause 失败原因
                     */
                    @Override
                    public void onError(Exception cause) {
                        adState = 3;
                        GameSdkManager.getInstance().trackEvent(StringDecryptor.decrypt("", ""), null);
                        UiThreadUtils.getHandler().post(() -> {
                            HashMap<String, Object> params = new HashMap<>(2);
                            params.put(StringDecryptor.decrypt("", ""), cause.getClass().getName());
                            params.put(StringDecryptor.decrypt("", ""), cause.getMessage());
                            GameSdkManager.getInstance().trackEvent(StringDecryptor.decrypt("", ""), params);
                            adLoaded = false;
                            handleAdResult(false, rewardBox);
                        });
                    }

                    /**
                     * 加载成功的回调
                     *
                     * @param data 加载的数据
                     */
                    @Override
                    public void onSuccess(AdReward data) {
                        adState = 2;
                        if (data != null && data.getCoins() > 0) {
                            EventReporter.logEvent(StringDecryptor.decrypt("", ""), null);
                        } else {
                            EventReporter.logEvent(StringDecryptor.decrypt("", ""), null);
                        }
                        UiThreadUtils.getHandler().post(() -> {
                            String callback = RewardTask.this.request.getNickname();
                            boolean empty = StringUtils.isEmpty(callback);
                            double d = 0.00d;
                            if (!empty) {
                                try {
                                    d = Double.parseDouble(callback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Only the non-box success path refreshes the PaySdk order before
                            // storing its result.
                            PaySdk.refreshOrder();
                            nonBoxResult = data;
                            extraValue = d;
                            adLoaded = true;
                            handleAdResult(false, RewardTask.this.rewardBox);
                        });
                    }
                });
            }
        }
    }

    /**
     * Clears the pending non-box totals, then builds the dialog on the UI thread, returning early
     * if the activity is not alive. The dialog's listener shows an ad when it is created and
     * settles the rewards on a visibility change.
     */
    public static void showNewbieDialog() {
        pendingCoins = 0;
        pendingCash = 0;
        UiThreadUtils.runOnUiThread(() -> {
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            newbieDialog = new NewbieDialog(getActivity(), getLifecycleOwner(), new LifecycleListener() {
                @Override
                public void onCreate() {
                    AdLauncher.showAdWithoutId(true);
                }

                @Override
                public void onVisibilityChanged(boolean isVisible) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(StringDecryptor.decrypt("", ""), isVisible);
                    EventReporter.logEvent(StringDecryptor.decrypt("", ""), params);
                    // Clearing the reference before settleRewards stops addReward from routing
                    // later amounts to this dialog.
                    newbieDialog = null;
                    settleRewards();
                }

                @Override
                public void onDestroy() {
                    AdLauncher.hideLoading();
                }
            });
            newbieDialog.show();
            GameSdkManager.getInstance().getGameListener().oSB();
        });
    }

    /**
     * Same as showRewardBoxDialog with request set to false.
     */
    public static void showRewardBox(int type) {
        showRewardBoxDialog(type, false);
    }

    public static void showRewardBoxDialog(int type, boolean request) {
        pendingCoins = 0;
        pendingCash = 0;
        // The pending totals are already zeroed even when this early return skips the box because
        // the newbie dialog is still showing.
        if (newbieDialog != null && newbieDialog.isShowing()) {
            return;
        }
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        UiThreadUtils.runOnUiThread(() -> {
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            // The lifecycle owner is passed through AdHelper.ownerOrProcess rather than used
            // directly, unlike the newbie dialog.
            rewardBoxDialog = new RewardBoxDialog(getActivity(), AdHelper.ownerOrProcess(getLifecycleOwner()), new LifecycleListener() {
                @Override
                public void onCreate() {
                    AdLauncher.showAdNoRequest(true, AdLauncher.adId, true);
                }

                @Override
                public void onVisibilityChanged(boolean isVisible) {
                    rewardBoxDialog = null;
                    settleRewards();
                }

                @Override
                public void onDestroy() {
                    AdLauncher.hideLoading();
                }
            }, request);
            rewardBoxDialog.show();
            GameSdkManager.getInstance().getGameListener().oSB();
            // Java matches case labels whatever their position, so default catches 1 and any
            // unlisted type. Types 0, 2, 3 and 6 set an ad id and attach a banner, default
            // attaches a banner with the current id, 4 adds nothing, and 5 only shows the
            // super-surprise view.
            switch (type) {
                case 0:
                    AdLauncher.adId = StringDecryptor.decrypt("", "");
                    attachBanner(rewardBoxDialog.getAdBannerContainer());
                    break;
                default:
                    attachBanner(rewardBoxDialog.getAdBannerContainer());
                    break;
                case 2:
                    AdLauncher.adId = StringDecryptor.decrypt("", "");
                    attachBanner(rewardBoxDialog.getAdBannerContainer());
                    break;
                case 3:
                    AdLauncher.adId = StringDecryptor.decrypt("", "");
                    attachBanner(rewardBoxDialog.getAdBannerContainer());
                    break;
                case 4:
                    break;
                case 5:
                    rewardBoxDialog.showSuperSurprise();
                    break;
                case 6:
                    AdLauncher.adId = StringDecryptor.decrypt("", "");
                    attachBanner(rewardBoxDialog.getAdBannerContainer());
                    break;
            }
        });
    }

    /**
     * Delegates to addBannerView, so each call creates and loads a new banner.
     */
    public static void attachBanner(ViewGroup container) {
        addBannerView(container);
    }

    /**
     * Must run before any dialog, banner or request, because all of them read these two fields.
     */
    public static void init(Activity active, LifecycleOwner lifeOwner) {
        activity = active;
        lifecycleOwner = lifeOwner;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Forwards the state to the game listener and clears isInitialized, as reportReward and
     * settleRewards also do.
     */
    public static void notifyRewardState(boolean state) {
        GameSdkManager.getInstance().getGameListener().oNR(state);
        GameSdkManager.isInitialized = false;
    }

    /**
     * Adds the amounts to the box or non-box totals, then passes this increment, not the running
     * total, to whichever dialog is showing, with the reward box checked first. Calling
     * addReward(false, 10, 0.5) twice leaves pendingCoins at 20 and sends setReward(0.5, 10,
     * false) twice, with cash before coins.
     */
    public static void addReward(boolean box, double coins, double cash) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        if (box) {
            boxCoins += coins;
            boxCash += cash;
        } else {
            pendingCoins += coins;
            pendingCash += cash;
        }
        if (rewardBoxDialog != null && rewardBoxDialog.isShowing()) {
            rewardBoxDialog.setReward(cash, coins, box);
        } else if (newbieDialog != null && newbieDialog.isShowing()) {
            newbieDialog.setReward(cash, coins);
        }
    }

    /**
     * The container must be non-null. The new banner replaces the field without the earlier one
     * being destroyed first.
     */
    public static void addBannerView(ViewGroup container) {
        bannerView = new BannerAdsView(activity);
        container.addView(bannerView);
        bannerView.loadBanner(activity, 50);
    }

    /**
     * Dismisses the loading dialog, then acts only if hasPendingReward is true. The box argument
     * picks which stored result to use. A threshold above 0 credits the result here: through
     * addReward when showInterstitial is true, or by adding and settling at once otherwise. Any
     * other threshold reports the result through reportReward.
     */
    public static void handleAdResult(boolean box, boolean showInterstitial) {
        DialogLoading.DialogLoadingHolder.dismiss();
        if (adLoaded) {
            if (box) {
                if (hasPendingReward && boxResult != null) {
                    if (GameSdkManager.getInstance().getThreshold() > 0) {
                        if (showInterstitial) {
                            // For box results, totalAmount is treated as coins and sampleCount as
                            // cash.
                            addReward(true, boxResult.getTotalAmount(), boxResult.getSampleCount());
                        } else {
                            boxCoins += boxResult.getTotalAmount();
                            boxCash += boxResult.getSampleCount();
                            settleRewards();
                        }
                    } else {
                        // reportReward receives sampleCount as its main amount and totalAmount as
                        // its sub amount.
                        reportReward(true, boxResult.getSampleCount(), boxResult.getTotalAmount(), extraValue);
                    }
                    adState = 0;
                    AdLauncher.clearPendingAd();
                }
            } else {
                if (hasPendingReward && nonBoxResult != null) {
                    if (GameSdkManager.getInstance().getThreshold() > 0) {
                        if (showInterstitial) {
                            addReward(false, nonBoxResult.getCoins(), nonBoxResult.getCash());
                        } else {
                            pendingCoins += nonBoxResult.getCoins();
                            pendingCash += nonBoxResult.getCash();
                            settleRewards();
                        }
                    } else {
                        // The non-box report passes cash as the main amount and coins as the sub
                        // amount, so a successful report sends (int) cash to eCB.
                        reportReward(false, nonBoxResult.getCash(), nonBoxResult.getCoins(), extraValue);
                    }
                    adState = 0;
                    AdLauncher.clearPendingAd();
                }
            }
        } else {
            // On failure, an open newbie dialog takes precedence. Otherwise, with
            // showInterstitial, threshold 0 reports the failure values, 2 signals the reward box,
            // and any other value does nothing. Without showInterstitial, threshold 0 reports, any
            // other value settles, and a network toast follows in both cases.
            if (hasPendingReward) {
                if (newbieDialog != null && newbieDialog.isShowing()) {
                    newbieDialog.adsPlayFail();
                } else {
                    if (showInterstitial) {
                        switch (GameSdkManager.getInstance().getThreshold()) {
                            case 0:
                                // Both -1.00 and 0.00 are not positive, so reportReward sends them
                                // as "-1.0" and "0.0" without formatting.
                                reportReward(false, -1.00, 0.00, -2.00);
                                OfferWallManager.INSTANCE.postNetworkToast();
                                break;
                            default:
                                break;
                            case 2:
                                if (rewardBoxDialog != null && rewardBoxDialog.isShowing()) {
                                    rewardBoxDialog.adsPlayFail();
                                }
                                break;
                        }
                    } else {
                        if(GameSdkManager.getInstance().getThreshold() == 0) {
                            reportReward(false, -1.00, 0.00, -2.00);
                        } else {
                            settleRewards();
                        }
                        OfferWallManager.INSTANCE.postNetworkToast();
                    }
                }
                // Runs on every failure branch, provided hasPendingReward is true.
                adState = 0;
                AdLauncher.clearPendingAd();
            }
        }
    }

    /**
     * Destroys the banner and sends the totals through the listener's oR call. Only coins are
     * formatted, so pendingCash 0.5 goes out as "0.5". Box cash is reported through eCB. It may
     * request an ad, then zeroes all four totals and clears isInitialized.
     */
    public static void settleRewards() {
        hideBanner();
        String coins = String.valueOf(pendingCoins);
        String cash = String.valueOf(pendingCash);
        if (pendingCoins > 0) {
            coins = OfferWallManager.INSTANCE.formatAmount(pendingCoins, true);
        }
        DialogLoading.DialogLoadingHolder.dismiss();
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        PaySdk.formatAmount();
        GameSdkManager.getInstance().getGameListener().oR(coins, PaySdk.formatAmount(), cash);
        if (boxCash > 0) {
            // The cast truncates, so boxCash of 2.7 is sent to eCB as 2.
            GameSdkManager.getInstance().getGameListener().eCB((int) boxCash, StatsModel.INSTANCE.getTotal());
            GameSdkManager.getInstance().getGameListener().cBD(StatsModel.INSTANCE.isActive(), StatsModel.INSTANCE.getTotal());
        }
        // The counter is incremented before the readiness check. With a max count of 3, three
        // cash-free settlements bring it to 3. If no ad is ready by then, it keeps rising, and the
        // next cash-free settlement that finds an ad ready requests one and resets it to 0.
        if (pendingCash > 0) {
            skipCounter = 0;
        } else if (++skipCounter >= ConfigManager.instance.getMaxCount() && AdManager2.getInstance().isAnyReady()) {
            skipCounter = 0;
            AdLauncher.adId = StringDecryptor.decrypt("", "");
            // The ad request takes the sponsor from the game config's detail, and settleRewards
            // does not wait for it before zeroing the totals.
            AdLauncher.requestAd(false, GameSdkManager.getInstance().getGameConfig().getDetail().getSponsor(),
                    false, new ActionCallbacks() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailed() {

                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {

                        }
                    });
        }
        // Zeroed only after reporting, so the next addReward or handleAdResult starts from
        // nothing.
        pendingCoins = 0;
        pendingCash = 0;
        boxCoins = 0;
        boxCash = 0;
        PaySdk.checkOrderStatus();
        GameSdkManager.isInitialized = false;
    }
}
