/*
 * Handles the playback callbacks of one ad shown by ShowAdTask. Each SDK event goes either to the
 * caller's ActionCallbacks or to the default reward flow in RewardManager and PaySdk. The reward,
 * failure and click handlers set AdLauncher.canShowAd back to true so a new request can start. For
 * tracked requests, onReward and onClick fill AdLauncher's Profile from the event arguments and
 * drive a RewardManager.RewardTask: onReward schedules it after a delay, and a later onClick
 * cancels that delay and runs it at once. The per-chain AdItem record is read by onReward and
 * onClick and removed at the end of onClick.
 */
package pelnorix;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.app.outside.AppEnvironment;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.aa.ui.view.DialogLoading;
import com.ixtefen.app.utils.UiThreadUtils;
import com.ixtefen.ads.bean.AdItem;
import com.ixtefen.ads.listener.AdManager;
import com.ixtefen.ads.listener.AdTimingListener;
import com.ixtefen.game.listener.ActionCallbacks;
import com.ixtefen.cc.outside.GameSdkManager;

import java.util.HashMap;

import cumucm.AdHelper;
import cumucm.RevenueTracker;
import common.ConfigManager;
import common.EventReporter;
import com.elrovik.animalcrushmatch.StringDecryptor;

/**
 * 广告事件监听器
 */
public class AdEventListener extends AdTimingListener {

    /**
     * The reward, failure and click handlers reach the request's flags and optional callbacks
     * through closeListener.loadCallback.
     */
    public final ShowAdTask showAdTask;

    public AdEventListener(ShowAdTask showAdTask) {
        this.showAdTask = showAdTask;
    }

    /**
     * 成功展示广告
     */
    @Override
    public void onReward(String adId, String eventType, String chainId, double error, String currency, String revenue) {
        super.onReward(adId, eventType, chainId, error, currency, revenue);
        // This reopens AdLauncher.requestAd before its 2-second timer fires.
        AdLauncher.canShowAd = true;

        // chainId keys the AdItem stored by AdManager, and the record may be null, so each later
        // use of record here is guarded.
        AdItem record = AdManager.getInstance().getRecord(chainId);
        RevenueTracker.getInstance().trackAdRevenue(record);

        StringDecryptor.decrypt("","");
        StringDecryptor.decrypt("","");

        if (record != null && !StringUtils.isEmpty(AdLauncher.adId)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put(StringDecryptor.decrypt("",""), record.getAdId().toLowerCase());
            String value = AdLauncher.adId;
            // A pending cash amount above zero adds a decrypted suffix to the logged placement
            // value.
            if (RewardManager.pendingCash > 0) {
                value = AdLauncher.adId + StringDecryptor.decrypt("","");
            }
            param.put(StringDecryptor.decrypt("",""), value);
            EventReporter.logEvent(StringDecryptor.decrypt("",""), param);
        }

        // When caller callbacks are present, a reward event is reported as onAdOpened and none of
        // the default handling in the else branch runs.
        ActionCallbacks actionCallbacks = showAdTask.closeListener.loadCallback.callbacks;
        if (actionCallbacks != null) {
            actionCallbacks.onAdOpened();
        } else {
            // An open newbie dialog takes precedence over the threshold handling.
            if (RewardManager.newbieDialog != null && RewardManager.newbieDialog.isShowing()) {
                EventReporter.logEvent(StringDecryptor.decrypt("",""), null);
                RewardManager.newbieDialog.adsPlaySuccess();
            } else if (showAdTask.closeListener.loadCallback.showDialog) {
                // Threshold 0 marks the pay step ready, threshold 2 notifies a visible reward-box
                // dialog, and any other value does nothing here.
                int threshold = GameSdkManager.getInstance().getThreshold();
                switch (threshold) {
                    case 0: {
                        PaySdk.markPayReady();
                        break;
                    }
                    case 2: {
                        if (RewardManager.rewardBoxDialog != null && RewardManager.rewardBoxDialog.isShowing()) {
                            RewardManager.rewardBoxDialog.adsPlaySuccess();
                        }
                        break;
                    }
                }
            }

            // tracked holds the keepInstall flag that was passed to AdLauncher.requestAd.
            if (showAdTask.closeListener.loadCallback.tracked) {
                // When revenue is present it is parsed as a long and used as the start time; a
                // non-numeric value throws NumberFormatException.
                if (!StringUtils.isEmpty(revenue)) {
                    AdLauncher.setStartTime(Long.parseLong(revenue));
                } else {
                    AdLauncher.setStartTime(System.currentTimeMillis());
                }
                AdLauncher.getAdInfo().setCity(String.valueOf(AdLauncher.getStartTime()));
                AdLauncher.getAdInfo().setCreatedAt(AdLauncher.getStartTime());

                // Event arguments are stored in Profile setters, for example currency into email
                // and eventType into address. onClick reads email to tell whether this was already
                // done, and reads address and zip code in its default case.
                AdLauncher.getAdInfo().setEmail(currency);
                AdLauncher.getAdInfo().setAddress(eventType);
                AdLauncher.getAdInfo().setAvatar(chainId);
                AdLauncher.getAdInfo().setNickname(String.valueOf(error));

                if (record != null) {
                    GameSdkManager.getInstance().getGameListener().aI(AppEnvironment.INSTANCE.getPackageLabel(AdLauncher.getCurrentActivity()), record.getAdName(), chainId, currency);
                    // The reward task waits 5000 ms by default, or 10000 ms when the lowercased ad
                    // id contains a decrypted marker. A click within that time runs it early.
                    long l = 5000L;
                    if (ConfigManager.getInstance().isFirstLaunch()) {
                        OfferWallManager.INSTANCE.scheduleToast(record.getAdId(), record.getAdName(), 0);
                    }
                    if (record.getAdId().toLowerCase().contains(StringDecryptor.decrypt("",""))) {
                        l = 10000L;
                        AdLauncher.getAdInfo().setZipCode(StringDecryptor.decrypt("",""));
                    } else {
                        AdLauncher.getAdInfo().setZipCode(StringDecryptor.decrypt("",""));
                    }
                    // A non-positive error value is replaced by the record's price in the nickname
                    // field.
                    if (error <= 0) {
                        AdLauncher.getAdInfo().setNickname(String.valueOf(record.getPrice()));
                    }
                    // The task is stored in AdLauncher so that onClick can find it, cancel it and
                    // repost it.
                    AdLauncher.setPendingAd(new RewardManager.RewardTask(AdLauncher.getAdInfo(), showAdTask.closeListener.loadCallback.showDialog));
                    UiThreadUtils.getHandler().postDelayed(AdLauncher.getPendingAd(), l);
                } else {
                    // Without a record no reward task is scheduled; only an event carrying the
                    // record count is logged.
                    HashMap<String, Object> param = new HashMap<>();
                    param.put(StringDecryptor.decrypt("",""), revenue);
                    param.put(StringDecryptor.decrypt("",""), currency);
                    param.put(StringDecryptor.decrypt("",""), chainId);
                    param.put(StringDecryptor.decrypt("",""), AdManager.getInstance().getRecordCount());
                    EventReporter.logEvent(StringDecryptor.decrypt("",""), param);
                }
            }
        }

        // This runs for every reward event, whether or not callbacks were supplied.
        AdHelper.showLaunchAd();
    }

    /**
     * 广告失败回调
     */
    @Override
    public void onAdFailed(String error) {
        super.onAdFailed(error);
        StringDecryptor.decrypt("","");
        StringDecryptor.decrypt("","");
        // A failure ends the pay step before any callback runs.
        AdLauncher.canShowAd = true;
        PaySdk.markPayReady();
        // Caller callbacks receive a failure as onAdLoaded.
        ActionCallbacks actionCallbacks = showAdTask.closeListener.loadCallback.callbacks;
        if (actionCallbacks != null) {
            actionCallbacks.onAdLoaded();
        } else {
            AdLoadCallback loadCallback = showAdTask.closeListener.loadCallback;
            // Untracked requests only report a false reward state. Tracked ones go first to an
            // open newbie dialog, then to the threshold handling.
            if (!loadCallback.tracked) {
                RewardManager.notifyRewardState(false);
            } else if (RewardManager.newbieDialog != null && RewardManager.newbieDialog.isShowing()) {
                RewardManager.newbieDialog.adsPlayFail();
            } else {
                int threshold = GameSdkManager.getInstance().getThreshold();
                switch (threshold) {
                    case 0: {
                        // For threshold 0, a failed reward is reported with the fixed arguments
                        // shown. For threshold 2, a visible reward-box dialog is failed, or
                        // rewards are settled when no dialog was requested.
                        RewardManager.reportReward(false, -1, 0, -1);
                        break;
                    }
                    case 2: {
                        if (loadCallback.showDialog) {
                            if (RewardManager.rewardBoxDialog != null && RewardManager.rewardBoxDialog.isShowing()) {
                                RewardManager.rewardBoxDialog.adsPlayFail();
                            }
                        } else {
                            RewardManager.settleRewards();
                        }
                    }
                }
            }
        }
    }

    /** No ad to show (not ready, or none loaded): the pay step ends here. */
    @Override
    public void onError(String message) {
        super.onError(message);
        PaySdk.markPayReady();
    }

    /**
     * 广告内容被点击
     */
    @Override
    public void onClick(String adId, String eventType, String chainId, double error, String currency, String revenue) {
        super.onClick(adId, eventType, chainId, error, currency, revenue);

        StringDecryptor.decrypt("","");
        StringDecryptor.decrypt("","");

        // This is set before the callback branch, so a click re-enables requests in every path.
        AdLauncher.canShowAd = true;

        // Caller callbacks receive a click as onAdFailed; AdLauncher.loadAndShow uses this to
        // report true to its listener.
        ActionCallbacks actionCallbacks =  showAdTask.closeListener.loadCallback.callbacks;
        if (actionCallbacks != null) {
            actionCallbacks.onAdFailed();
        } else {
            // This is set before branching, so every default path runs with a pending reward.
            RewardManager.hasPendingReward = true;
            AdLoadCallback loadCallback = showAdTask.closeListener.loadCallback;

            if (!loadCallback.tracked) {
                RewardManager.notifyRewardState(true);
            } else {
                StringDecryptor.decrypt("","");
                StringDecryptor.decrypt("","");

                // adState starts at 0 for each shown ad because AdCloseListener resets it.
                switch (RewardManager.adState) {
                    case 1: {
                        DialogLoading.DialogLoadingHolder.show(Utils.getApp());
                        PaySdk.markPayReady();
                        break;
                    }
                    // While the offer wall is active, cases 0 and 3 only end the pay step.
                    case 0:
                    case 3: {
                        if (!OfferWallManager.INSTANCE.isOfferActive()) {
                            DialogLoading.DialogLoadingHolder.show(Utils.getApp());
                            // An empty email shows that onReward did not fill the Profile for this
                            // ad, so the same fields are filled here from the click's arguments.
                            if (AdLauncher.getAdInfo() != null && StringUtils.isEmpty(AdLauncher.getAdInfo().getEmail())) {
                                if (!StringUtils.isEmpty(revenue)) {
                                    AdLauncher.setStartTime(Long.parseLong(revenue));
                                } else {
                                    AdLauncher.setStartTime(System.currentTimeMillis());
                                }
                                AdLauncher.getAdInfo().setCity(String.valueOf(AdLauncher.getStartTime()));
                                AdLauncher.getAdInfo().setCreatedAt(AdLauncher.getStartTime());

                                AdLauncher.getAdInfo().setEmail(currency);
                                AdLauncher.getAdInfo().setAddress(eventType);
                                AdLauncher.getAdInfo().setAvatar(chainId);
                                AdLauncher.getAdInfo().setNickname(String.valueOf(error));

                                AdItem record = AdManager.getInstance().getRecord(chainId);

                                if (record != null) {
                                    if (record.getAdId().toLowerCase().contains(StringDecryptor.decrypt("",""))) {
                                        AdLauncher.getAdInfo().setZipCode(StringDecryptor.decrypt("",""));
                                    } else {
                                        AdLauncher.getAdInfo().setZipCode(StringDecryptor.decrypt("",""));

                                    }
                                    if (error <= 0) {
                                        AdLauncher.getAdInfo().setNickname(String.valueOf(record.getPrice()));
                                    }
                                }
                            }

                            // If onReward already stored a task, its pending delay is cancelled
                            // and the same task is posted to run at once. Otherwise a new task is
                            // created and posted.
                            if (AdLauncher.getPendingAd() != null) {
                                UiThreadUtils.getHandler().removeCallbacks(AdLauncher.getPendingAd());
                            } else {
                                AdLauncher.setPendingAd(new RewardManager.RewardTask(AdLauncher.getAdInfo(), loadCallback.showDialog));
                            }
                            UiThreadUtils.getHandler().post(AdLauncher.getPendingAd());
                        }
                        PaySdk.markPayReady();
                        break;
                    }
                    default: {
                        // Other states settle the result from the Profile: the result is true only
                        // when both zip code and address match decrypted values, and false when
                        // either is null.
                        if (AdLauncher.getAdInfo().getZipCode() != null && AdLauncher.getAdInfo().getAddress() != null) {
                            RewardManager.handleAdResult(AdLauncher.getAdInfo().getZipCode().equalsIgnoreCase(StringDecryptor.decrypt("",""))
                                    && AdLauncher.getAdInfo().getAddress().equalsIgnoreCase(StringDecryptor.decrypt("","")), loadCallback.showDialog);
                            break;
                        }
                        RewardManager.handleAdResult(false, loadCallback.showDialog);
                        break;
                    }
                }
                if (RewardManager.newbieDialog != null && RewardManager.newbieDialog.isShowing()) {
                    EventReporter.logEvent(StringDecryptor.decrypt("",""), null);
                }
            }
        }
        // The record for this chain is dropped after the click; onClick is the only handler here
        // that removes it.
        AdManager.getInstance().removeRecord(chainId);
    }
}
