package pelnorix;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.ixtefen.data.bean.net.AdReward;
import com.ixtefen.app.bean.other.Profile;
import com.ixtefen.app.listener.ToggleListener;
import com.ixtefen.app.outside.AppEnvironment;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.app.outside.OutsideBridge;
import com.ixtefen.app.outside.listener.ResultCallback;
import com.ixtefen.aa.ui.dialog.ActionCallback;
import com.ixtefen.aa.ui.dialog.CheckInDaojuDialog;
import com.ixtefen.aa.ui.dialog.CheckInDialog;
import com.ixtefen.aa.ui.dialog.CheckMoreSuccessDialog;
import com.ixtefen.aa.ui.dialog.CheckSuccessDialog;
import com.ixtefen.aa.ui.dialog.RewardDialogHost;
import com.ixtefen.aa.ui.view.DialogLoading.DialogLoadingHolder;
import com.ixtefen.aa.ui.view.DialogLoading.LoadingConfig;
import com.ixtefen.app.utils.UiThreadUtils;
import com.ixtefen.ads.AdManager2;
import com.ixtefen.ads.bean.AdItem;
import com.ixtefen.ads.listener.AdManager;
import com.ixtefen.ads.listener.AdTimingListener;
import com.ixtefen.cc.outside.GameSdkManager;

import common.ConfigManager;
import common.EventReporter;
import cumucm.RevenueTracker;
import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.HashMap;

public class CheckInController {
    public static RewardDialogHost currentDialog;
    public static AdReward rewardResult;
    public static double rewardValue;
    public static boolean rewardReady;
    public static String currentTitle;
    public static int rewardCount;
    public static boolean taskFinished;
    public static long finishTimeMillis = 0;

    public static double pendingReward;
    public static boolean rewardClaimable = false;
    // 0 未开始, 1 请求中, 2 成功, 3 失败
    public static int stage = 0;
    
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Activity currentActivity;

    public static Profile getCheckInRecord() {
        return checkInRecord;
    }

    public static Profile setCheckInRecord(Profile checkInRecord) {
        CheckInController.checkInRecord = checkInRecord;
        return checkInRecord;
    }

    public static Profile checkInRecord;

    public static String getCurrentTitle() {
        return currentTitle;
    }

    public static String setCurrentTitle(String currentTitle) {
        CheckInController.currentTitle = currentTitle;
        return currentTitle;
    }
    
    public static int getRewardCount() {
        return rewardCount;
    }
    
    public static int setRewardCount(int rewardCount) {
        CheckInController.rewardCount = rewardCount;
        return rewardCount;
    }
    
    public static boolean isTaskFinished() {
        return taskFinished;
    }
    
    public static boolean setTaskFinished(boolean taskFinished) {
        CheckInController.taskFinished = taskFinished;
        return taskFinished;
    }
    
    public static FinishCheckInTask pendingFinishTask;
    

    public static ActionCallback checkInCallback = new ActionCallback() {
        @Override
        public void onCheckInResult(boolean hasAds, boolean taskEnd, boolean matchMode, @NonNull String identifier) {
            lastCheckInId = identifier;
            
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecryptor.decrypt("", ""), identifier);
            GameSdkManager.getInstance().trackEvent(StringDecryptor.decrypt("", ""), params);
            
            if (hasAds) {
                CheckInController.moreMode = matchMode;
                startCheckIn(getCurrentActivity(), taskEnd, getRewardTask());
            } else {
                getCheckInDialog().doCheckIn();
                GameSdkManager.getInstance().getGameListener().cIS(true);
            }
        }
        
        @Override
        public void onStateUpdate(@NonNull String title, int count, boolean finished) {
            CheckInController.setCurrentTitle(title);
            CheckInController.setRewardCount(count);
            CheckInController.setTaskFinished(finished);
            
            getCurrentTitle();
            getRewardCount();
            isTaskFinished();
        }
        
        @Override
        public void onTaskReady(@NonNull String title, int count, boolean finished) {
            if (!title.contains(StringDecryptor.decrypt("", ""))) {
                return;
            }
            
            GameSdkManager.getInstance().getGameListener().aB(title + StringDecryptor.decrypt("", "") + count);
            
            if (CheckInController.moreMode) {
                return;
            }
            UiThreadUtils.getHandler().post(() -> {
                final CheckInDaojuDialog dialog = new CheckInDaojuDialog(getCurrentActivity(), title, finished, count);
                dialog.checkInDialogCallback = (isGuide, message, codeOrType) -> {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(
                            StringDecryptor.decrypt("", ""),
                            lastCheckInId + StringDecryptor.decrypt("", "")
                    );
                    GameSdkManager.getInstance().trackEvent(StringDecryptor.decrypt("", ""), params);
                    
                    if (isGuide) {
                        startCheckIn(getCurrentActivity(), false, dialog::setDouble);
                        StringDecryptor.decrypt("", "");
                        StringDecryptor.decrypt("", "");
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(message).append(StringDecryptor.decrypt("", ""));
                        sb.append(codeOrType);
                        GameSdkManager.getInstance().getGameListener().aB(sb.toString());
                    }
                    
                    return null;
                };
                dialog.show();
            });
        }
    };
    
    public static CheckInDialog checkInDialog;
    public static CheckInDialog getCheckInDialog() {
        return checkInDialog;
    }
    
    
    public static boolean moreMode = false;
    
    public static String lastCheckInId = "";
    
    public static boolean dialogShowing;
    
    public static void showCheckInDialog(Activity activity) {
        if (dialogShowing) {
            return;
        }
        
        dialogShowing = true;
        
        // 游戏签到弹窗
        UiThreadUtils.getHandler().post(() -> {
            GameSdkManager.getInstance().trackEvent(StringDecryptor.decrypt("", ""), null);
            
            checkInDialog = new CheckInDialog(activity, new LoadingCancelCallback());
            checkInDialog.setCheckInDialogCallback(checkInCallback);
            
            checkInDialog.show();
            checkInDialog.setOnDismissListener(new CheckInDismissListener());
        });
    }


    public static void startCheckIn(Activity activity, boolean assignsTasks, Runnable startedTask) {
        PaySdk.busy = true;
        DialogLoadingHolder.show(activity, new LoadingConfig.Builder().setCancelable(true).build());
        
        CheckInController.rewardResult = null;
        CheckInController.stage = 1;
        OfferWallManager.INSTANCE.work(PaySdk.lifecycleOwner, new ToggleListener() {
            @Override
            public void onToggle(boolean show) {
                if (!show) {
                    UiThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdManager2.getInstance().showInterstitial(activity, new AdTimingListener() {
                                @Override
                                public void onClick(String type, String typeDesc, @NonNull String adId, double revenue, @NonNull String id, @NonNull String timestamp) {
                                    super.onClick(type, typeDesc, adId, revenue, id, timestamp);
                                    String tag = StringDecryptor.decrypt("", "");
                                    String msg = StringDecryptor.decrypt("", "");
                                    
                                    RewardManager.hasPendingReward = true;
                                    
                                    if (!assignsTasks) {
                                        UiThreadUtils.getHandler().post(startedTask);
                                        RewardManager.notifyRewardState(true);
                                    } else if (stage == 0 || stage == 3) {
                                        if (getCheckInRecord() != null && StringUtils.isEmpty(getCheckInRecord().getEmail())) {
                                            if (!StringUtils.isEmpty(timestamp)) {
                                                finishTimeMillis = Long.parseLong(timestamp);
                                            } else {
                                                finishTimeMillis = System.currentTimeMillis();
                                            }
                                            
                                            
                                            getCheckInRecord().setCity(String.valueOf(finishTimeMillis));
                                            getCheckInRecord().setCreatedAt(finishTimeMillis);
                                            getCheckInRecord().setEmail(id);
                                            getCheckInRecord().setAddress(typeDesc);
                                            getCheckInRecord().setAvatar(adId);
                                            getCheckInRecord().setNickname(String.valueOf(revenue));
                                            
                                            AdItem adRecord = AdManager.getInstance().getRecord(adId);
                                            
                                            if (adRecord != null) {
                                                if (adRecord.getAdId().toLowerCase().contains(StringDecryptor.decrypt("", ""))) {
                                                    getCheckInRecord().setZipCode(StringDecryptor.decrypt("", ""));
                                                } else {
                                                    getCheckInRecord().setZipCode(StringDecryptor.decrypt("", ""));
                                                }
                                                if (revenue <= 0) {
                                                    getCheckInRecord().setNickname(String.valueOf(adRecord.getPrice()));
                                                }
                                            }
                                        }
                                        
                                        
                                        if (pendingFinishTask != null) {
                                            UiThreadUtils.getHandler().removeCallbacks(pendingFinishTask);
                                        } else {
                                            pendingFinishTask = new FinishCheckInTask(getCheckInRecord(), startedTask);
                                        }
                                        UiThreadUtils.getHandler().post(pendingFinishTask);
                                    } else {
                                        GameSdkManager.getInstance().getGameListener().fMT();
                                        RewardManager.settleRewards();
                                    }
                                    
                                    AdManager.getInstance().removeRecord(adId);
                                }
                                
                                @Override
                                public void onAdFailed(String msg) {
                                    super.onAdFailed(msg);
                                    String tag = StringDecryptor.decrypt("", "");
                                    String key = StringDecryptor.decrypt("", "");
                                    
                                    PaySdk.markPayReady();
                                    if (!assignsTasks) {
                                        RewardManager.notifyRewardState(false);
                                        return;
                                    }
                                    GameSdkManager.getInstance().getGameListener().fMT();
                                    if (GameSdkManager.getInstance().getThreshold() > 0) {
                                        RewardManager.settleRewards();
                                    } else {
                                        RewardManager.reportReward(false, -1, 0, -1);
                                    }
                                }
                                
                                @Override
                                public void onError(String message) {
                                    super.onError(message);
                                    PaySdk.markPayReady();
                                }
                                
                                @Override
                                public void onReward(String type, String typeDesc, @NonNull String adId, double revenue, @NonNull String id, @NonNull String timestamp) {
                                    super.onReward(type, typeDesc, adId, revenue, id, timestamp);
                                    DialogLoadingHolder.dismiss();
                                    
                                    AdItem adItem = AdManager.getInstance().getRecord(adId);
                                    RevenueTracker.getInstance().trackAdRevenue(adItem);
                                    
                                    if (getCheckInDialog() != null) {
                                        getCheckInDialog().success();
                                    }
                                    if (!assignsTasks) {
                                        return;
                                    }
                                    setCheckInRecord(new Profile());
                                    if (!StringUtils.isEmpty(timestamp)) {
                                        finishTimeMillis = Long.parseLong(timestamp);
                                    } else {
                                        finishTimeMillis = System.currentTimeMillis();
                                    }
                                    
                                    getCheckInRecord().setCity(String.valueOf(finishTimeMillis));
                                    getCheckInRecord().setCreatedAt(finishTimeMillis);
                                    getCheckInRecord().setEmail(id);
                                    getCheckInRecord().setAddress(typeDesc);
                                    getCheckInRecord().setAvatar(adId);
                                    getCheckInRecord().setNickname(String.valueOf(revenue));
                                    
                                    
                                    if (adItem != null) {
                                        GameSdkManager.getInstance().getGameListener().aI(AppEnvironment.INSTANCE.getPackageLabel(activity), adItem.getAdName(),
                                                adId,
                                                id
                                        );
                                        if (ConfigManager.getInstance().isFirstLaunch()) {
                                            OfferWallManager.INSTANCE.scheduleToast(adItem.getAdId(), adItem.getAdName(), 0);
                                        }
                                    } else {
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put(StringDecryptor.decrypt("", ""), timestamp);
                                        params.put(StringDecryptor.decrypt("", ""), id);
                                        params.put(StringDecryptor.decrypt("", ""), adId);
                                        params.put(StringDecryptor.decrypt("", ""), AdManager.getInstance().getRecordCount());
                                        
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(StringDecryptor.decrypt("", ""));
                                        
                                        EventReporter.logEvent(sb.toString(), params);
                                        
                                        return;
                                    }
                                    
                                    
                                    long delayTimeMillis;
                                    
                                    if (adItem.getAdId().toLowerCase().contains(StringDecryptor.decrypt("", ""))) {
                                        // 增加延迟
                                        delayTimeMillis = 10 * 1000;
                                        
                                        String zipCode = StringDecryptor.decrypt("", "");
                                        getCheckInRecord().setZipCode(zipCode);
                                    } else {
                                        delayTimeMillis = 5 * 1000;
                                        String zipCode = StringDecryptor.decrypt("", "");
                                        getCheckInRecord().setZipCode(zipCode);
                                    }
                                    
                                    if (revenue <= 0) {
                                        getCheckInRecord().setNickname(String.valueOf(adItem.getPrice()));
                                    }
                                    
                                    getCheckInRecord().setNickname(String.valueOf(adItem.getPrice()));
                                    pendingFinishTask = new FinishCheckInTask(getCheckInRecord(), startedTask);
                                    UiThreadUtils.getHandler().postDelayed(pendingFinishTask, delayTimeMillis);
                                }
                            });
                        }
                    });
                } else {
                    DialogLoadingHolder.dismiss();
                    PaySdk.markPayReady();
                }
            }
        });
        
    }
    
    public static long lastTaskStartMillis;
    
    
    public static Runnable getRewardTask() {
        return showRewardTask;
    }
    
    public static class FinishCheckInTask implements Runnable {
        
        public final Profile record;
        public final Runnable task;
        
        public FinishCheckInTask(Profile checkInRecord, Runnable executedTask) {
            this.record = checkInRecord;
            this.task = executedTask;
            lastTaskStartMillis = System.currentTimeMillis();
        }
        
        
        @Override
        public void run() {
            final String tag = StringDecryptor.decrypt("", "");
            final String key = StringDecryptor.decrypt("", "");
            
            final long processedSeconds = (System.currentTimeMillis() - lastTaskStartMillis) / 1000L;
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decrypt("", ""));
            sb.append(key);
            sb.append(processedSeconds);
            
            Gson gson = new Gson();
            String jsonStr = gson.toJson(record);
            CheckInController.stage = 1;
            
            long tmpTimeMillis = record.getCreatedAt();
            long currentTimeMillis = System.currentTimeMillis();
            
            record.setPhone(String.valueOf(currentTimeMillis));
            record.setCountry(String.valueOf(currentTimeMillis - tmpTimeMillis));
            
            DialogLoadingHolder.show(getCurrentActivity(), new LoadingConfig.Builder().setCancelable(true).build());
            
            OutsideBridge.INSTANCE.observeDetail(ProcessLifecycleOwner.get(), record.toJson(), new ResultCallback<AdReward>() {
                @Override
                public void onSuccess(final AdReward result) {
                    stage = 2;
                    UiThreadUtils.getHandler().post(() -> handleSuccess(result));
                    UiThreadUtils.getHandler().post(getTask(FinishCheckInTask.this));
                }
                
                private void handleSuccess(AdReward result) {
                    DialogLoadingHolder.dismiss();
                    String leaf = getRecord(FinishCheckInTask.this).getNickname();
                    double amount;
                    if (StringUtils.isEmpty(leaf)) {
                        amount = 0;
                    } else {
                        try {
                            amount = Double.parseDouble(leaf);
                        } catch (Exception e) {
                            e.printStackTrace();
                            amount = 0;
                        }
                    }
                    
                    PaySdk.refreshOrder();
                    CheckInController.rewardResult = result;
                    CheckInController.rewardValue = amount;
                    CheckInController.rewardReady = true;
                }
                
                
                @Override
                public void onError(final Exception e) {
                    stage = 3;
                    UiThreadUtils.getHandler().post(() -> {
                        HashMap<String, Object> params = new HashMap<>(2);
                        params.put(StringDecryptor.decrypt("", ""), e.getClass().getName());
                        params.put(StringDecryptor.decrypt("", ""), e.getMessage());
                        
                        GameSdkManager.getInstance().trackEvent(StringDecryptor.decrypt("", ""), params);
                        CheckInController.rewardReady = false;
                    });
                }
                
            });
        }
        
        public static Runnable getTask(FinishCheckInTask t) {
            return t.task;
        }
        
        public static Profile getRecord(FinishCheckInTask t) {
            return t.record;
        }
        
    }
    
    public static final Runnable showRewardTask = () -> {
        if (currentDialog != null && currentDialog.getDialog().isShowing() && rewardClaimable) {
            currentDialog.setReward(rewardResult.getCash(), rewardResult.getCoins());
            HashMap<String, Object> params = new HashMap<>();
            params.put(
                    StringDecryptor.decrypt("", ""),
                    lastCheckInId + StringDecryptor.decrypt("", "")
            );
            GameSdkManager.getInstance().trackEvent(StringDecryptor.decrypt("", ""), params);
            return;
        }
        if (moreMode) {
            CheckMoreSuccessDialog dialog = new CheckMoreSuccessDialog(
                    currentActivity,
                    CheckInController.rewardResult.getCoins(),
                    CheckInController.currentTitle,
                    CheckInController.rewardCount,
                    CheckInController.taskFinished,
                    new CheckMoreSuccessListener()
            );
            currentDialog = dialog;
            dialog.checkInDialogCallback = (isGuide, message, codeOrType) -> {
                StringBuilder sb = new StringBuilder();
                sb.append(message).append(StringDecryptor.decrypt("", ""));
                sb.append(codeOrType);
                GameSdkManager.getInstance().getGameListener().aB(sb.toString());
                return null;
            };
        } else {
            currentDialog = new CheckSuccessDialog(
                    currentActivity, CheckInController.rewardResult.getCash(),
                    CheckInController.rewardResult.getCoins(), new CheckSuccessListener()
            );
        }
        
        currentDialog.getDialog().show();
        checkInDialog.doCheckIn();
        GameSdkManager.getInstance().getGameListener().cIS(true);
        currentDialog.getDialog().setOnDismissListener(new CheckSuccessDismissListener());
    };
}
