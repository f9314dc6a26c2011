/*
 * Fetches a per-app configuration from a list of hosts and stores it, with one TncManager for each
 * appId, obtained from InstanceRegistry. Network changes enter through notifyNetworkChanged and
 * then tryRefresh, which takes one of two paths. In the direct path, refreshIfDue applies time
 * limits, startRefresh runs performRefresh on the shared executor, and requestFromHost walks the
 * hosts in order. In the other path, refreshHourly asks the net config to fetch remotely. The
 * timestamps and the requesting and running flags are shared across threads; a() clears the flags
 * once a request ends with message code 101 or 102. The last success time is kept in the
 * ss_app_config preferences.
 */
package app.net.intercept;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.r;
import com.bytedance.sdk.component.utils.y;

import app.net.NetRequest;
import app.net.NetworkClient;
import app.net.callback.NetCallback;
import app.net.request.BaseExecutor;
import app.net.request.GetExecutor;
import app.net.util.Logger;
import app.net.util.NetworkUtil;
import app.thread.handler.HandlerManager;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 下发的tnc配置模块。
 * 内部实现支持多个app的多租户机制。
 */
public class TncManager implements y.a {
    /**
     * tnc 开关
     */
    public static boolean enabled = false;

    //应用的id值
    public int appId;

    /**
     * true until the first refresh check resets the timestamps
     */
    public boolean firstRequest = true;
    /**
     * Set by performRefresh and cleared only in a(); while it is true, refreshIfDue returns at
     * once.
     */
    public boolean requesting = false;
    /**
     * if true, the config request carries force=1
     */
    public volatile boolean forceMode = false;

    /**
     * Time in milliseconds of the last success, or the last hourly fetch; 0 means none yet.
     */
    public long lastRefreshTime = 0;

    /**
     * Set before each networked attempt, even one rejected by running; it spaces attempts at least
     * 2 minutes apart.
     */
    public long lastAttemptTime = 0;
    public final Context context;
    public NetworkClient httpClient;
    /**
     * Guards against overlapping refreshes: startRefresh claims it with compareAndSet, and a() or
     * a failed requestFirstHost releases it.
     */
    public AtomicBoolean running = new AtomicBoolean(false);
    // result of r.c(context): request the config directly instead of the hourly remote fetch
    public final boolean directRefresh;
    /**
     * Marks that loadState has run; until then refreshIfDue lets an attempt through regardless of
     * the 2-minute gap.
     */
    public volatile boolean initialized = false;

    public final y handler =
            HandlerManager.getInstance().obtainHandler(this, "tt-net");
    /**
     * Shared by all instances; it is created lazily by getExecutor unless setExecutor supplies one
     * first.
     */
    public static volatile ThreadPoolExecutor executor;

    public TncManager(Context context, int appId) {
        this.context = context;
        directRefresh = r.c(context);
        this.appId = appId;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /**
     * Does nothing while enabled is false or no instance exists for appId. When r.c(context)
     * holds, it checks with force, using the 6-minute interval; otherwise it goes through
     * refreshDeferred.
     */
    public static void notifyNetworkChanged(Context context, int appId) {
        if (!enabled) {
            return;
        }
        TncManager tncManager =
                InstanceRegistry.getInstance().getClient(appId, context);

        if (null != tncManager) {
            if (r.c(context)) {
                tncManager.tryRefresh(true);
            } else {
                tncManager.refreshDeferred();
            }
        }
    }

    public static void setExecutor(ThreadPoolExecutor e) {
        executor = e;
    }

    /**
     * Double-checked creation of a pool with 2 threads and an unbounded queue.
     * allowCoreThreadTimeOut lets even the core threads exit after 20 idle seconds.
     */
    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (TncManager.class) {
                if (executor == null) {
                    executor =
                            new ThreadPoolExecutor(2, 2, 20, TimeUnit.SECONDS, new LinkedBlockingQueue
                                    ());
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return executor;
    }

    /**
     * An empty host yields null, which requestFromHost treats the same as a missing host.
     */
    public final String buildConfigUrl(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return "https://" + host + "/get_domains/v4/";
    }


    /**
     * Tries hosts[index] and, on any failure, calls itself with index + 1. For example, with 2
     * hosts where both fail, the calls go 0, 1, 2; at 2 the index is past the end, so code 102 is
     * posted. Only a response whose body parses and whose message is "success" reaches
     * applyConfig, and only a true result posts 101.
     */
    public final void requestFromHost(final int index) {
        final String[] hosts = getAppHosts();
        if (hosts == null || hosts.length <= index) {
            sendHandlerMessage(102);
            return;
        }
        String host = hosts[index];
        if (TextUtils.isEmpty(host)) {
            sendHandlerMessage(102);
            return;
        }
        try {
            String url = buildConfigUrl(host);
            if (TextUtils.isEmpty(url)) {
                sendHandlerMessage(102);
                return;
            }
            GetExecutor dispatcher = getHttpClient().newDispatcher();
            dispatcher.setUrl(url);
            addCommonParams(dispatcher);
            dispatcher.enqueue(new NetCallback() {
                @Override
                public void onResponse(BaseExecutor call, NetRequest response) {
                    // A response that is null or not enabled counts as a failure for this host.
                    if (response != null && response.isEnabled()) {

                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.getBody());
                        } catch (Exception e) {
                        }
                        if (object == null) {
                            requestFromHost(index + 1);
                            return;
                        }
                        String message = null;
                        try {
                            message = object.getString("message");
                        } catch (Exception e) {
                        }
                        if (!"success".equals(message)) {
                            requestFromHost(index + 1);
                            return;
                        }
                        try {
                            // The JSONObject is passed directly, so applyConfig skips its own
                            // message check, which was already done above.
                            boolean res = applyConfig(object);
                            if (res) {
                                sendHandlerMessage(101);
                            } else {
                                requestFromHost(index + 1);
                            }
                        } catch (Exception e) {
                            requestFromHost(index + 1);
                        }
                    } else {
                        requestFromHost(index + 1);
                    }

                }

                @Override
                public void onFailure(BaseExecutor call, IOException e) {
                    requestFromHost(index + 1);
                }

            });
        } catch (Throwable e) {
            Logger.debug("AppConfig", "try app config exception: " + e);
        }
    }


    /**
     * Adds query parameters to the config request. Latitude and longitude are added only when both
     * are present, and the city is URI-encoded. The provider is looked up again for each value;
     * when it is null, the app identity parameters are left out.
     */
    public final void addCommonParams(GetExecutor dispatcher) {
        if (dispatcher == null) {
            return;
        }
        Address address = null;
        if (null != InstanceRegistry.getInstance().getConfig(appId).getAppInfoProvider()) {
            address = InstanceRegistry.getInstance().getConfig(appId).getAppInfoProvider().resolveAddress(context);
        }
        if (address != null) {
            if (address.hasLatitude() && address.hasLongitude()) {
                dispatcher.addQueryParam("latitude", address.getLatitude() + "");
                dispatcher.addQueryParam("longitude", address.getLongitude() + "");
                String locality = address.getLocality();
                if (!TextUtils.isEmpty(locality)) {
                    dispatcher.addQueryParam("city", Uri.encode(locality));
                }
            }
        }
        if (forceMode) {
            dispatcher.addQueryParam("force", "1");
        }

        try {
            // Uses CPU_ABI below API 21 and the first supported ABI from 21 on. Any throwable is
            // printed, and the abi parameter is then omitted.
            dispatcher.addQueryParam("abi", Build.VERSION.SDK_INT < 21 ? Build.CPU_ABI : Build.SUPPORTED_ABIS[0]);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (null != InstanceRegistry.getInstance().getConfig(appId).getAppInfoProvider()) {
            dispatcher.addQueryParam("aid", InstanceRegistry.getInstance().getConfig(appId).getAppInfoProvider().getAid() + "");
            dispatcher.addQueryParam("device_platform", InstanceRegistry.getInstance().getConfig(appId).getAppInfoProvider().getDevicePlatform());
            dispatcher.addQueryParam("channel", InstanceRegistry.getInstance().getConfig(appId).getAppInfoProvider().getChannel());
            dispatcher.addQueryParam("version_code", InstanceRegistry.getInstance().getConfig(appId).getAppInfoProvider().getVersionCode() + "");
            dispatcher.addQueryParam("custom_info_1", InstanceRegistry.getInstance().getConfig(appId).getAppInfoProvider().getCustomInfo());
        }
    }

    /**
     * Always returns true; the real work runs later on the executor. With no network it does
     * nothing and changes no state. With a network it records the attempt time, and only the
     * caller that wins the running flag goes on to performRefresh.
     */
    public boolean startRefresh() {
        Logger.debug("TNCManager", "doRefresh: updating state " + running.get());
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final boolean available = NetworkUtil.isNetworkAvailable(context);
                if (available) {
                    lastAttemptTime = System.currentTimeMillis();
                    if (!running.compareAndSet(false, true)) {
                        Logger.debug("TNCManager", "doRefresh, already running");
                        return;
                    }
                    performRefresh(available);
                }
            }
        });
        return true;
    }


    /**
     * Accepts either a JSON string, which must carry message "success", or a JSONObject, taken as
     * it is; any other type, or an empty string, returns false. getJSONObject throws when "data"
     * is absent, and that exception goes to the caller. On success, the stored last_refresh_time
     * that loadState reads is updated, and the data is handed to the net config.
     */
    public final boolean applyConfig(Object object) throws Exception {
        JSONObject json = null;
        if (object instanceof String) {
            if (TextUtils.isEmpty((String) object)) {
                return false;
            }
            json = new JSONObject((String) object);
            String message = json.getString("message");
            if (!"success".equals(message)) {
                return false;
            }
        } else if (object instanceof JSONObject) {
            json = (JSONObject) object;
        }
        if (json == null) {
            return false;
        }
        JSONObject data = json.getJSONObject("data");
        synchronized (this) {
            SharedPreferences sp = context.getSharedPreferences("ss_app_config",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("last_refresh_time", System.currentTimeMillis());
            editor.apply();
        }
        if (InstanceRegistry.getInstance().getConfig(appId).getNetConfig() != null) {
            InstanceRegistry.getInstance().getConfig(appId).getNetConfig().saveConfig(data);
        }
        return true;
    }

    public final void sendHandlerMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * Synchronized, so checks from different threads do not interleave. Without directRefresh, it
     * schedules refreshHourly only while lastRefreshTime is still 0 or less. Once refreshHourly
     * has set it, later calls do nothing here.
     */
    public synchronized void tryRefresh(boolean force) {
        if (directRefresh) {
            refreshIfDue(force);
        } else if (lastRefreshTime <= 0) {
            try {
                getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        refreshHourly();
                    }
                });
            } catch (Throwable t) {
                // ignore
            }
        }
    }

    /**
     * Called under the lock of tryRefresh. The first call resets both timestamps to 0, so the
     * first check is always overdue.
     */
    public final void refreshIfDue(boolean force) {
        // 1. if waiting or old request not responded, skip
        if (requesting) {
            return;
        }

        if (firstRequest) {
            firstRequest = !firstRequest;
            lastRefreshTime = 0;
            lastAttemptTime = 0;
        }

        // 2. check time first: 6 minutes when forced, otherwise 12 hours
        long interval = force ? 360000L :
                43200000L;
        // Worked example: the last success was 10 hours ago, so elapse is 36,000,000 ms. That is
        // below the 43,200,000 ms limit without force, but above the 360,000 ms limit with force.
        // If the last attempt was 90,000 ms ago and state is loaded, the 120,000 ms gap still
        // blocks the request.
        long curTime = System.currentTimeMillis(), elapse = curTime - lastRefreshTime;

        // if it's been long enough
        if (elapse > interval) {
            long attemptElapse = curTime - lastAttemptTime;
            // try connect when long enough from last attempt
            if (attemptElapse > 120000L || !initialized) {
                startRefresh();
            }
        }
    }

    /**
     * Never returns null: a missing provider, or a null or empty list, gives an empty array.
     */
    public String[] getAppHosts() {
        String[] hosts = null;

        if (null != InstanceRegistry.getInstance().getConfig(appId).getAppInfoProvider()) {
            hosts = InstanceRegistry.getInstance().getConfig(appId).getAppInfoProvider().getHosts();
        }
        if (hosts != null && hosts.length > 0) {
            return hosts;
        }
        return new String[0];
    }

    /**
     * Starts the host chain at index 0; the outcome arrives later as code 101 or 102, not through
     * the return value.
     */
    public final boolean requestFirstHost() {
        String[] hosts = getAppHosts();
        if (hosts == null || hosts.length == 0) {
            sendHandlerMessage(102);
            return false;
        }
        requestFromHost(0);
        return false;
    }

    /**
     * Runs at most once per instance. It restores lastRefreshTime from the preferences and then
     * lets the net config load its local copy; errors from that load are ignored.
     */
    public synchronized void loadState() {
        if (initialized) { // never again
            return;
        }
        initialized = true;
        SharedPreferences sp = context.getSharedPreferences("ss_app_config",
                Context.MODE_PRIVATE);
        lastRefreshTime = sp.getLong("last_refresh_time", 0);
        final long curTime = System.currentTimeMillis();

        // A stored time later than now becomes now, which keeps elapse from going negative in
        // refreshIfDue.
        if (lastRefreshTime > curTime) { // clamp to current time
            lastRefreshTime = curTime;
        }
        try {
            if (InstanceRegistry.getInstance().getConfig(appId).getNetConfig() != null) {
                InstanceRegistry.getInstance().getConfig(appId).getNetConfig().loadLocal();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Loads persisted state before setting requesting, so the timestamps are current. When force
     * is false, it posts failure code 102 without any network call.
     */
    public void performRefresh(boolean force) {
        Logger.debug("TNCManager", "doRefresh, actual request");
        loadState();
        requesting = true;
        if (!force) {
            handler.sendEmptyMessage(102);//请求失败
            return;
        }
        try {
            requestFirstHost();
        } catch (Exception e) {
            // If starting the chain throws, the running flag is released here, since no handler
            // message will arrive to do it.
            running.set(false); // release the running flag
        }
    }

    /**
     * Created on first use with 10-second connect, read and write timeouts, and reused for every
     * later request.
     */
    public final NetworkClient getHttpClient() {
        if (httpClient == null) {
            TimeUnit unit = TimeUnit.SECONDS;
            httpClient = new NetworkClient.ClientBuilder().connectTimeout(10, unit).readTimeout(10, unit).writeTimeout(10, unit).build();
        }
        return httpClient;
    }


    /**
     * Acts only when more than 3,600,000 ms (one hour) have passed. It stamps lastRefreshTime
     * before fetching, so repeated calls within the hour skip even if the fetch fails.
     */
    public synchronized void refreshHourly() {
        long curTime = System.currentTimeMillis(), elapse = curTime - lastRefreshTime;
        if (elapse > 3600000L) {
            lastRefreshTime = System.currentTimeMillis();
            try {
                if (InstanceRegistry.getInstance().getConfig(appId).getNetConfig() != null) {
                    InstanceRegistry.getInstance().getConfig(appId).getNetConfig().fetchRemote();
                }
            } catch (Exception e) {

            }
        }
    }

    public void refreshDeferred() {
        tryRefresh(false);
    }

    /**
     * 不在主线程时，加载本地状态或按小时刷新
     */
    public void refreshOffMainThread() {
        // Returns at once on the main thread, so preference reads and remote fetches only happen
        // on other threads.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        try {
            if (directRefresh) {
                loadState();
            } else {
                refreshHourly();
            }
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * Handles the two codes this class posts: 101 also records the success time, while 102 does
     * not. In both cases requesting and running are cleared, so later refreshes can start.
     */
    @Override
    public void a(Message msg) {
        switch (msg.what) {
            case 101:
                requesting = false;
                lastRefreshTime = System.currentTimeMillis();
                Logger.debug("TNCManager", "doRefresh, succ");
                if (firstRequest) {
                    refreshDeferred();
                }
                running.set(false); // all done
                break;
            case 102:
                requesting = false;
                if (firstRequest) {
                    refreshDeferred();
                }
                Logger.debug("TNCManager", "doRefresh, error");
                running.set(false);
        }
    }

}
