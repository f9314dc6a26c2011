/*
 * Holds the process-wide settings and shared services for the SDK: an OkHttpClient, default
 * headers, listeners, retry and delay settings, server options and a lazily loaded list of cached
 * articles. A caller builds an instance with create(), chains the fluent setters, and must supply
 * server options before init, which throws without them. init checks the server URL, sets up MMKV
 * and the utilities, and publishes the instance for getInstance. It then restores a stored
 * referrer header, records a first-open time and starts the install-referrer and advertising-ID
 * lookups. getInstance throws until init has published an instance.
 */
package com.ixtefen.app.outside;

import android.app.Application;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import galmenex.JsonBeanParser;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.app.bean.other.Article;
import com.ixtefen.app.bean.other.Batch;
import com.ixtefen.app.listener.AdEventListener;
import com.ixtefen.app.listener.OfferWallListener2;
import com.ixtefen.app.model.OrderManager;
import com.ixtefen.app.net.callback.ResponseCallback;
import com.tencent.mmkv.MMKV;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tordatec.DeviceInfoUtils;
import logging.Logger;
import com.elrovik.animalcrushmatch.StringDecryptor;
import talrinex.StoreLauncher;

import config.ErrorWrapper;
import config.DataService;
import config.DefaultSessionHelper;
import config.SessionHelper;
import config.ServerOptions;
import config.RequestFactory;

import okhttp3.OkHttpClient;

import service.AppDataService;

import melvovel.DeviceEnvironment;
import melvovel.MmkvStore;
import melvovel.SensorHub;

/**
 * SDK核心
 */
public final class SdkCore {

    /**
     * Assigned by init through setInstance; volatile so other threads see the published reference
     * once it is assigned.
     */
    public static volatile SdkCore instance;
    /**
     * Set by init and used to build the Install Referrer client, so fetchInstallReferrer and
     * startReferrerFetch need init to have run first.
     */
    public static Application application;
    public OkHttpClient httpClient;
    public HashMap<String, String> headers;
    public AdEventListener listener;
    public DataService dataService;
    public RequestFactory factory;
    public SessionHelper sessionHelper;
    /**
     * Starts with four fixed entries; getHosts hands out this same mutable list.
     */
    public ArrayList<String> hosts = new ArrayList<>(Arrays.asList(
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", "")
    ));
    public boolean enabled = false;
    public boolean logEnabled = false;
    public String userId = StringDecryptor.decrypt("", "");
    public long delayMillis = 1000L;
    public String appKey = "";
    public String appSecret = "";
    public String baseUrl = "";
    public ServerOptions options;
    public int retryCount;
    public String channel;
    /**
     * Keeps fetchInstallReferrer from starting a second query while one is pending; both
     * connection callbacks clear it.
     */
    public boolean referrerRequested = false;
    public HashMap<String, Object> extras;
    public OfferWallListener2 callback;
    /**
     * Null until getCachedBeans first fills it; after that the same list is returned.
     */
    public List<Article> cachedBeans;

    public static SdkCore getInstance() {
        if (instance == null) {
            throw new IllegalStateException(StringDecryptor.decrypt("", ""));
        }
        return instance;
    }

    public static void setInstance(SdkCore core) {
        instance = core;
    }

    /**
     * Lets the anonymous referrer listener reset the flag; returns the value it stored.
     */
    public static boolean setReferrerRequested(SdkCore core, boolean value) {
        core.referrerRequested = value;
        return value;
    }

    public SdkCore(OkHttpClient client) {
        this.httpClient = client;
        this.extras = new HashMap<>();
        this.headers = new HashMap<>();
    }

    /**
     * Connect, read and write timeouts are each 7000 ms, and retryOnConnectionFailure lets OkHttp
     * retry a failed connection.
     */
    public static SdkCore create() {
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(7000L, TimeUnit.MILLISECONDS)
                .readTimeout(7000L, TimeUnit.MILLISECONDS)
                .writeTimeout(7000L, TimeUnit.MILLISECONDS)
                .build();
        return new SdkCore(client);
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * Puts a previously stored referrer back into the default headers; an empty stored value adds
     * nothing.
     */
    public void restoreReferrer() {
        String referrer = MmkvStore.getStringOrEmpty(StringDecryptor.decrypt("", ""));
        if (!DeviceInfoUtils.isEmpty(referrer)) {
            addHeader(StringDecryptor.decrypt("", ""), referrer);
        }
    }

    /**
     * The pair is logged before the null check, so a rejected pair is still logged. A null key or
     * value leaves the map unchanged, and a repeated key replaces the earlier value.
     */
    public SdkCore addHeader(String key, String value) {
        Logger.logTagged(getUserId(), StringDecryptor.decrypt("", "") + key + StringDecryptor.decrypt("", "") + value);
        if (!(key == null || value == null)) {
            this.headers.put(key, value);
        }
        return this;
    }

    /**
     * Throws until init has stored the application.
     */
    public Application requireApplication() {
        Application app = application;
        if (app != null) {
            return app;
        } else {
            throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
        }
    }

    /**
     * Returns the cached value at once and may start an asynchronous Install Referrer query. The
     * query starts only if the cached value equals a fixed comparison value or a callback is
     * given, and no earlier query is pending. A callback later gets the referrer, a fallback when
     * the referrer is empty, or another fallback on a RemoteException or a non-OK response.
     */
    public String fetchInstallReferrer(@Nullable final ResponseCallback<String> callback) {
        String cached = MmkvStore.getString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        // Only one referrer query may be in flight at a time
        if ((StringDecryptor.decrypt("", "").equals(cached) || callback != null) && !this.referrerRequested) {
            // Set before connecting, so a call made while setup is still running cannot start a
            // second client.
            this.referrerRequested = true;
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(application).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerServiceDisconnected() {
                    StringDecryptor.decrypt("", "");
                    StringDecryptor.decrypt("", "");
                    // Clearing the flag on disconnect lets a later call start a new query.
                    setReferrerRequested(SdkCore.this, false);
                    Logger.log(StringDecryptor.decrypt("", ""));
                }

                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Cleared before the response code is checked, so every setup outcome resets
                    // it.
                    setReferrerRequested(SdkCore.this, false);
                    // Code 0 is InstallReferrerResponse.OK. Any other code stores nothing and only
                    // reports a fallback to the callback.
                    if (responseCode == 0) {
                        try {
                            String installReferrer = referrerClient.getInstallReferrer().getInstallReferrer();
                            String finalReferrer;
                            if (DeviceInfoUtils.isEmpty(installReferrer)) {
                                finalReferrer = StringDecryptor.decrypt("", "");
                            } else {
                                finalReferrer = installReferrer;
                            }
                            // The stored value is the same one the callback receives, including
                            // the fallback used for an empty referrer.
                            MmkvStore.putValue(StringDecryptor.decrypt("", ""), finalReferrer);
                            if (callback != null) {
                                callback.onResult(finalReferrer);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onResult(StringDecryptor.decrypt("", ""));
                            }
                        }
                    } else if (callback != null) {
                        callback.onResult(StringDecryptor.decrypt("", ""));
                    }
                }
            });
        }
        return cached;
    }

    public String fetchUserId() {
        return MmkvStore.getStringOrEmpty(StringDecryptor.decrypt("", ""));
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public AdEventListener getListener() {
        return listener;
    }

    public DataService getDataService() {
        return dataService;
    }

    public RequestFactory getFactory() {
        return factory;
    }

    public SessionHelper getSessionHelper() {
        return sessionHelper;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public String getUserId() {
        return userId;
    }

    public HashMap<String, Object> getExtras() {
        return extras;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * Loads lazily on the first call. An empty stored string, or JSON that does not parse to a
     * Batch, gives a new empty list; otherwise the parsed entries are used. Later calls return the
     * held list without reading storage again.
     */
    public List<Article> getCachedBeans() {
        if (cachedBeans == null) {
            String str = MmkvStore.getString(StringDecryptor.decrypt("", ""), "");
            if (StringUtils.isEmpty(str)) {
                cachedBeans = new ArrayList<>();
            } else {
                Batch entry = JsonBeanParser.INSTANCE.fromJson(str, Batch.class);
                if (entry != null) {
                    cachedBeans = entry.getEntries();
                } else {
                    cachedBeans = new ArrayList<>();
                }
            }
        }
        return cachedBeans;
    }

    public String getChannel() {
        return channel;
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public ServerOptions getOptions() {
        return options;
    }

    public OfferWallListener2 getCallback() {
        return callback;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Launcher and order-manager setup run before the client and options checks, so they still
     * happen when init then throws.
     */
    public void init(Application app) {
        StoreLauncher.INSTANCE.init(app);
        OrderManager orderManager = OrderManager.INSTANCE;
        orderManager.setupRefreshLayouts(app);
        orderManager.registerActivityTracker(app);
        if (httpClient == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
        } else if (options == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
        } else {
            // A new data service replaces any set earlier, each time init passes the checks.
            setDataService(new AppDataService(app));

            try {
                // The URL object is built only to check the server URL. A MalformedURLException is
                // rethrown as an IllegalArgumentException.
                new URL(options.getServerUrl());
                // A session helper set beforehand is kept; the default is used only when none was
                // set.
                if (sessionHelper == null) {
                    sessionHelper = new DefaultSessionHelper();
                }

                // The application and MMKV are set up before restoreReferrer and the referrer
                // fetch below, which read stored values and need the application.
                application = app;
                MMKV.initialize(app);
                Utils.init(app);
                // From here on getInstance returns this object instead of throwing.
                setInstance(this);
                restoreReferrer();
                // Record the first-start timestamp only if none is stored yet
                long firstOpen = MmkvStore.getLongOrDefault(StringDecryptor.decrypt("", ""), 0L);
                // A stored value of 10 or less counts as unset. With the default of 0, the first
                // run stores the current time, and later runs keep that time.
                if (firstOpen <= 10L) {
                    MmkvStore.putValue(StringDecryptor.decrypt("", ""), System.currentTimeMillis());
                }

                startReferrerFetch();
                SensorHub.getInstance(app);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
            }
        }
    }

    /**
     * After a successful init a session helper always exists, so from then on this depends only on
     * enabled.
     */
    public boolean isReady() {
        return enabled && sessionHelper != null;
    }

    /**
     * With no callback, the referrer query starts only when the cached value matches the
     * comparison value and no query is pending.
     */
    public final void startReferrerFetch() {
        fetchInstallReferrer(null);
        DeviceEnvironment.requestAdvertisingId(application, null);
    }

    /**
     * The listener is read once into a local, so a concurrent setListener(null) between the check
     * and the call cannot cause a null dereference. Nothing happens when no listener is set.
     */
    public void notifyListener(@NonNull String event, HashMap<String, Object> data) {
        AdEventListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onEvent(event, data);
        }
    }

    public SdkCore setOptions(ServerOptions options) {
        this.options = options;
        return this;
    }

    public SdkCore setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public SdkCore setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    public SdkCore setDataService(DataService dataService) {
        this.dataService = dataService;
        return this;
    }

    public SdkCore setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public SdkCore setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public SdkCore setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    /**
     * Negative counts throw; zero is accepted.
     */
    public SdkCore setRetryCount(int retryCount) {
        if (retryCount < 0) {
            throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
        } else {
            this.retryCount = retryCount;
            return this;
        }
    }

    public SdkCore setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    /**
     * Negative delays throw; zero is accepted.
     */
    public SdkCore setDelayMillis(long delayMillis) {
        if (delayMillis < 0) {
            throw new IllegalArgumentException(StringDecryptor.decrypt("", ""));
        } else {
            this.delayMillis = delayMillis;
            return this;
        }
    }

    /**
     * Wraps the URL in an ErrorWrapper and uses it as the server options, replacing any set
     * earlier. The URL is checked only when init runs.
     */
    public SdkCore setServerUrl(String serverUrl) {
        return setOptions(new ErrorWrapper(serverUrl));
    }

    public SdkCore setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public SdkCore setCallback(OfferWallListener2 callback) {
        this.callback = callback;
        return this;
    }
}
