/*
 * Coordinates app-side event reporting: init stores the application and config, stops in non-main
 * processes, registers a lifecycle tracker and runs initializeReporting on a new thread. That
 * background path reads the advertising ID and posts startup and device events through
 * reportEvent. It then starts throttled sends, flush scheduling and install-referrer fetching, and
 * either refetches the remote config or applies a cached snapshot. reportEvent posts each event
 * name once through EventReporter, and when the stored remote record names that event it may start
 * Adjust and track the record's token. Adjust results reach callers through pendingCallbacks,
 * keyed by event token.
 */
package com.milavia.report.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.elrovik.animalcrushmatch.StringDecryptor;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager2 {

    /**
     * Set by init and read by nearly every method; isMainProcess returns false while it is still
     * null.
     */
    public static Context appContext;
    /**
     * Dereferenced without a null check in initializeReporting, initAdjust, reportEvent and
     * trackAdjustEvent, so init must run before any of them.
     */
    public static ReportConfig reportConfig;
    /**
     * Written on the background thread; it stays null if the lookup throws, and hasAdvertisingId
     * then reports false.
     */
    public static String advertisingId;
    /**
     * Becomes true only after Adjust.onCreate in initAdjust; it stops Adjust being created twice
     * and makes trackAdjustEvent answer -1 before that point.
     */
    public static boolean adjustCreated;
    public static String pendingToken;
    /**
     * 按事件 token 保存回调，供 Adjust 成功/失败回调时取出。
     */
    public static final Map<String, ResultCallback> pendingCallbacks = new HashMap<>();
    /**
     * Set to true once the ID lookup has been attempted, whether or not it succeeded.
     */
    public static boolean sdkReady = false;
    public static String userId;

    /**
     * Both statics are assigned before the process check because isMainProcess reads them to
     * compute its answer.
     */
    public static void init(Application application, ReportConfig config) {
        appContext = application;
        reportConfig = config;

        // 非主进程不执行任何操作
        if (!isMainProcess()) {
            return;
        }

        // 测试模式下清空本地缓存
        if (config.isTestMode()) ReportPrefs.store.preferences.edit().clear().apply();

        // Registered before the worker thread starts, so lifecycle events seen during the
        // background work reach LifecycleState, whose initialLaunch and firstResumeFlag fields the
        // later steps read.
        application.registerActivityLifecycleCallbacks(new LifecycleState());

        // 在子线程初始化，避免卡顿主线程
        new Thread(() -> initializeReporting(application)).start();
    }


    /**
     * 检查是否在主进程
     */
    public static boolean isMainProcess() {
        if (appContext == null) return false;
        // The configured channel serves as the main process name; null means the bare package name
        // is the main process.
        String mainProcessName = (reportConfig != null) ? reportConfig.getChannel() : null;
        String processName;
        // A resolved name is cached in ConfigHolder.sharedString, so later calls skip the lookup.
        if (TextUtils.isEmpty(ConfigHolder.sharedString)) {
            // Application.getProcessName exists only from API 28, so older versions search the
            // running process list for this pid.
            if (Build.VERSION.SDK_INT < 28) {
                int myPid = android.os.Process.myPid();
                ActivityManager activityManager = (ActivityManager) appContext.getSystemService(StringDecryptor.decrypt("", ""));
                // 找不到当前进程时使用默认名称
                processName = StringDecryptor.decrypt("", "");
                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                    if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                        Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
                        while (iterator.hasNext()) {
                            ActivityManager.RunningAppProcessInfo info = iterator.next();
                            if (info.pid == myPid) {
                                processName = info.processName;
                                ConfigHolder.sharedString = processName;
                                break;
                            }
                        }
                    } else {
                        // This fallback is not cached, so the next call queries the process list
                        // again.
                        processName = appContext.getPackageName();
                    }
                }
            } else {
                ConfigHolder.sharedString = Application.getProcessName();
                processName = ConfigHolder.sharedString;
            }
        } else {
            processName = ConfigHolder.sharedString;
        }
        String pkg = appContext.getPackageName();

        // Starts as true, so a process name that is empty or does not start with the package name
        // is treated as main.
        boolean isMain = true;
        if (!TextUtils.isEmpty(processName) && processName.startsWith(pkg)) {
            if (mainProcessName != null) {
                // A channel that already carries the package prefix must equal the process name
                // exactly; otherwise the expected name is the package name, a fixed separator and
                // the channel joined together.
                if (mainProcessName.startsWith(pkg)) {
                    isMain = TextUtils.equals(mainProcessName, processName);
                } else {
                    isMain = (pkg + StringDecryptor.decrypt("", "") + mainProcessName).equals(processName);
                }
            } else {
                isMain = pkg.equals(processName);
            }
        }
        return isMain;
    }

    /**
     * 初始化上报功能（在子线程执行）
     */
    public static void initializeReporting(Application application) {
        // 获取广告ID
        AdvertisingIdClient.Info adInfo = null;
        try {
            // A blocking Play services call, one reason this method runs off the main thread; on
            // any caught failure advertisingId keeps its previous value.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application);
            advertisingId = adInfo.getId();
            if (reportConfig.isDebugMode()) {
                Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + advertisingId + StringDecryptor.decrypt("", "") + hasAdvertisingId());
            }
        } catch (IOException | GooglePlayServicesNotAvailableException |
                 GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        sdkReady = true;

        // 2) 立即上报前台和广告ID/无ID
        if (!hasAdvertisingId()) {
            reportEvent(StringDecryptor.decrypt("", ""), null, false);
        }

        reportEvent(StringDecryptor.decrypt("", ""), null, false);
        // 3) 立即上报设备信息
        Map<String, Object> deviceParams = new HashMap<>();
        deviceParams.put(StringDecryptor.decrypt("", ""), android.os.Build.MODEL);
        deviceParams.put(StringDecryptor.decrypt("", ""), android.os.Build.MANUFACTURER);
        // Like the two events before it, this uses forceReport false, so on an updated install it
        // is dropped unless its name is on the forced list in reportEvent.
        reportEvent(StringDecryptor.decrypt("", ""), deviceParams, false);

        // 4) 可能的延迟上报
        EventThrottler.sendDefault();

        // 5) 触发本地持久化上报调度
        EventReporter.scheduleFlush();

        // 6) 获取 InstallReferrer
        InstallReferrerManager.INSTANCE.start();

        ReportManager reportManager = ReportManager.INSTANCE;
        // A missing cached value and unparsable JSON both leave snapshot null, which triggers a
        // fresh fetch below.
        String cached = ReportPrefs.store.preferences.getString(StringDecryptor.decrypt("", ""), null);
        ConfigItem.Snapshot snapshot;
        if (!TextUtils.isEmpty(cached)) {
            try {
                snapshot = ConfigItem.Snapshot.fromJson(new JSONObject(cached));
            } catch (JSONException e) {
                e.printStackTrace();
                snapshot = null;
            }
        } else {
            snapshot = null;
        }
        if (snapshot == null) {
            if (reportConfig.isDebugMode()) {
                Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            }
            reportManager.retryFetch(true);
        } else {
            int fetchCount = ReportPrefs.getFetchCount();
            // Once the stored fetch count reaches the snapshot's limit, nothing is fetched or
            // applied; for example, a limit of 3 with 3 fetches made leaves the config untouched.
            if (fetchCount >= snapshot.maxFetchCount) {
                if (reportConfig.isDebugMode()) {
                    String log = StringDecryptor.decrypt("", "") + fetchCount;
                    Log.e(StringDecryptor.decrypt("", ""), log);
                }
            } else {
                long lastFetchTime = snapshot.lastFetchTime;
                // If the install time lookup failed it is 0, so the difference far exceeds
                // 604800000 ms (7 × 24 × 3600 × 1000) and the cached snapshot is applied.
                long installTime = getFirstInstallTime();
                long now = System.currentTimeMillis();
                // 非同一天且安装未超过 7 天时重新拉取
                if (!PrefsUtil.isSameDay(lastFetchTime, now) && Math.abs(now - installTime) <= 604800000L) {
                    if (reportConfig.isDebugMode()) {
                        Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                    }
                    // Resets the counter so this fetch starts its retries from zero.
                    reportManager.retryCount = 0;
                    reportManager.retryFetch(true);
                } else {
                    reportManager.applyCachedConfig(snapshot);
                }
            }
        }

        // 7) 启动事件调度
        ReportScheduler.instance.start(true);

        // 8) 标记冷启动已完成
        boolean wasInitial = LifecycleState.initialLaunch;
        // Cleared here so a second run in the same process skips the throttled send unless the
        // flag is set again.
        LifecycleState.initialLaunch = false;

        // 9) 首次启动时节流上报（8小时）
        if (wasInitial) {
            // 8 × 60 × 60 × 1000 gives 28,800,000 ms as the throttle window.
            EventThrottler.sendThrottled(StringDecryptor.decrypt("", ""), null, 8 * 60 * 60 * 1000L);
        }
    }

    /**
     * 初始化 Adjust SDK
     */
    public static void initAdjust(ConfigItem remoteConfig) {
        // Called from reportEvent when the remote record selects Adjust. remoteConfig.title is
        // passed as the Adjust app token and the third argument sets the environment.
        if (reportConfig.isDebugMode()) {
            Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        AdjustConfig config = new AdjustConfig(appContext, remoteConfig.title, StringDecryptor.decrypt("", ""));
        // Builds the same process name that isMainProcess expects: an empty channel gives the
        // package name, and a channel without the package prefix is joined onto it.
        String process = (reportConfig != null) ? reportConfig.getChannel() : null;
        if (TextUtils.isEmpty(process)) {
            process = appContext.getPackageName();
        } else if (!process.startsWith(appContext.getPackageName())) {
            process = appContext.getPackageName() + StringDecryptor.decrypt("", "") + process;
        }
        config.setProcessName(process);
        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess response) {
                String log = StringDecryptor.decrypt("", "") + response;
                Log.e(StringDecryptor.decrypt("", ""), log);
            }
        });
        config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure response) {
                String log = StringDecryptor.decrypt("", "") + response;
                Log.e(StringDecryptor.decrypt("", ""), log);
            }
        });
        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess response) {
                String log = StringDecryptor.decrypt("", "") + response;
                Log.e(StringDecryptor.decrypt("", ""), log);
                try {
                    // Only tokens registered by trackAdjustEvent get an answer; success yields
                    // code 0, and the entry is removed so each callback fires at most once.
                    if (pendingCallbacks.containsKey(response.eventToken)) {
                        ResultCallback callback = pendingCallbacks.remove(response.eventToken);
                        if (callback != null) {
                            callback.onResult(0, StringDecryptor.decrypt("", ""));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure response) {
                String log = StringDecryptor.decrypt("", "") + response;
                Log.e(StringDecryptor.decrypt("", ""), log);
                try {
                    if (pendingCallbacks.containsKey(response.eventToken)) {
                        ResultCallback callback = pendingCallbacks.remove(response.eventToken);
                        // Failure yields code -3 with a message read from the Adjust JSON
                        // response, or an empty string when there is no response.
                        String msg = (response.jsonResponse != null) ? response.jsonResponse.optString(StringDecryptor.decrypt("", "")) : "";
                        if (callback != null) {
                            callback.onResult(-3, msg);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                String log = StringDecryptor.decrypt("", "") + attribution;
                Log.e(StringDecryptor.decrypt("", ""), log);
                // Posts the network and adid under one fixed event name; since reportEvent posts
                // each name once, only the first attribution change is posted.
                Map<String, Object> param = new HashMap<>();
                param.put(StringDecryptor.decrypt("", ""), attribution.network);
                param.put(StringDecryptor.decrypt("", ""), attribution.adid);
                ReportManager2.reportEvent(StringDecryptor.decrypt("", ""), param, false);
            }
        });
        Adjust.onCreate(config);
        adjustCreated = true;

        // Null means no resume was recorded. A true value replays the resume into Adjust once and
        // is reset to false so it is not replayed.
        Boolean resumeFlag = LifecycleState.firstResumeFlag;
        boolean adjustResumeFirst = false;
        if (resumeFlag != null) {
            adjustResumeFirst = resumeFlag;
            LifecycleState.firstResumeFlag = Boolean.FALSE;
        }
        if (adjustResumeFirst) Adjust.onResume();
        if (reportConfig.isDebugMode()) {
            Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        }
        // Adjust 初始化完成后上报事件
        reportEvent(StringDecryptor.decrypt("", ""), null, false);
        // 触发事件调度
        ReportScheduler.instance.start(true);
    }

    /**
     * 上报事件
     */
    public static void reportEvent(String eventName, Map<String, Object> params, boolean forceReport) {

        // Checked on every call; an app whose first install time differs from its last update time
        // counts as updated.
        boolean updatedInstall = isUpdatedInstall();
        // On an updated install a marker event is posted once, guarded by its own flag, before any
        // filtering.
        if (updatedInstall && !ReportPrefs.isFlagSet(StringDecryptor.decrypt("", ""))) {
            // 更新安装首次上报
            ReportPrefs.setFlag(StringDecryptor.decrypt("", ""));
            long ts = System.currentTimeMillis();
            EventReporter.postEvent(StringDecryptor.decrypt("", ""), ts, null);
        }

        // 强制上报的事件
        boolean forceNeed = forceReport
                || TextUtils.equals(eventName, StringDecryptor.decrypt("", ""))
                || TextUtils.equals(eventName, StringDecryptor.decrypt("", ""))
                || TextUtils.equals(eventName, StringDecryptor.decrypt("", ""))
                || TextUtils.equals(eventName, StringDecryptor.decrypt("", ""))
                || TextUtils.equals(eventName, StringDecryptor.decrypt("", ""))
                || TextUtils.equals(eventName, StringDecryptor.decrypt("", ""))
                || TextUtils.equals(eventName, StringDecryptor.decrypt("", ""))
                || TextUtils.equals(eventName, StringDecryptor.decrypt("", ""))
                || TextUtils.equals(eventName, StringDecryptor.decrypt("", ""))
                || TextUtils.equals(eventName, StringDecryptor.decrypt("", ""));
        // 更新安装时非强制事件不上报
        if (updatedInstall && !forceNeed) {
            if (reportConfig.isDebugMode()) {
                Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            }

            return;
        }

        // 每个事件只上报一次
        if (!ReportPrefs.isFlagSet(eventName)) {
            ReportPrefs.setFlag(eventName);
            long ts = System.currentTimeMillis();
            // Params travel only with this first post; a later call with the same name and
            // different params is ignored.
            EventReporter.postEvent(eventName, ts, params);
            // The stored record links events to actions. A matching url on an invalid record goes
            // to the install referrer manager. A matching description with the expected
            // packageName value starts Adjust if needed and tracks imageUrl as the token.
            ConfigItem remoteConfig = ReportPrefs.loadRecord();
            if (remoteConfig != null) {
                if (TextUtils.equals(eventName, remoteConfig.url) && !remoteConfig.isValid()) {
                    InstallReferrerManager.INSTANCE.handleConfig(remoteConfig);
                } else if (TextUtils.equals(eventName, remoteConfig.description)) {
                    if (StringDecryptor.decrypt("", "").equals(remoteConfig.packageName)) {
                        if (reportConfig.isDebugMode()) {
                            Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + eventName);
                        }

                        // 初始化 Adjust
                        if (!adjustCreated) {
                            // Adjust is created lazily here, so initAdjust runs on whichever
                            // thread called reportEvent.
                            initAdjust(remoteConfig);
                        }
                        trackAdjustEvent(remoteConfig.imageUrl, null);
                    }
                }
            }
        }

    }


    /**
     * 上报 Adjust 事件
     */
    public static void trackAdjustEvent(String token, @Nullable ResultCallback callback) {
        // Before Adjust exists nothing is queued or posted; the callback, if given, receives -1.
        if (adjustCreated) {
            if (reportConfig.isDebugMode()) {
                String log = StringDecryptor.decrypt("", "") + token;
                Log.e(StringDecryptor.decrypt("", ""), log);
            }
            Adjust.trackEvent(new AdjustEvent(token));
            pendingCallbacks.put(token, callback);
            // The token is also recorded through EventReporter under its own name with the current
            // time.
            EventReporter.postEvent(token, System.currentTimeMillis(), null);
        } else if (callback != null) {
            callback.onResult(-1, StringDecryptor.decrypt("", ""));
        }
    }

    /**
     * Returns 0 when the package lookup fails, which initializeReporting treats as an install
     * outside the seven-day window.
     */
    public static long getFirstInstallTime() {
        try {
            PackageInfo pkgInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return pkgInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Returns false when the lookup fails, so the app is then treated as a fresh install and
     * events are not filtered.
     */
    public static boolean isUpdatedInstall() {
        try {
            PackageInfo pkgInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return pkgInfo.firstInstallTime != pkgInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The ID counts as present only if something remains after removing every match of a fixed
     * pattern; a null or empty ID is absent.
     */
    public static boolean hasAdvertisingId() {
        if (TextUtils.isEmpty(advertisingId)) return false;
        String sanitized = advertisingId.replaceAll(StringDecryptor.decrypt("", ""), "");
        return !TextUtils.isEmpty(sanitized);
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getUserId() {
        // Falls back to a fixed default when the config is missing or its device ID is empty.
        String deviceId = (reportConfig != null) ? reportConfig.getDeviceId() : "";
        return TextUtils.isEmpty(deviceId) ? StringDecryptor.decrypt("", "") : deviceId;
    }

}
