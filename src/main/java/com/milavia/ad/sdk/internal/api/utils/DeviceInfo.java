/*
 * Builds one lazily created, process-wide snapshot of app and device attributes and writes it into
 * JSON objects. The first getInstance call fills the snapshot under a class lock from the package
 * manager, telephony, build and display data. It then registers for network changes and starts
 * asynchronous OAID and advertising-ID lookups, waiting up to two seconds for the advertising ID
 * before publishing. fillDeviceInfo copies the snapshot into a caller's JSONObject, and the event
 * helpers and addSignature build on it. networkType and oaid can still change after publication
 * through callbacks.
 */
package com.milavia.ad.sdk.internal.api.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.openid.sdk.OaidManager;
import com.milavia.openid.sdk.OaidResultListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.torvifen.DeviceIdProvider;
import com.torvifen.NetworkMonitor;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Keys under which createEventJson stores the event's tag, params, time and code.
     */
    public static final String KEY_TAG = StringDecryptor.decrypt("", "");
    public static final String KEY_PARAMS = StringDecryptor.decrypt("", "");
    public static final String KEY_TIME = StringDecryptor.decrypt("", "");
    public static final String KEY_CODE = StringDecryptor.decrypt("", "");
    /**
     * Monitor shared by getInstance and the advertising-ID worker thread: the creating thread
     * waits on it, and the worker notifies it once the lookup returns or throws.
     */
    public static final Object ADVERTISING_ID_LOCK = new Object();
    /**
     * Assigned only after getInstance has finished all setup, including the advertising-ID wait.
     * Being volatile, it lets the double-checked lock in getInstance hand a fully filled object to
     * other threads.
     */
    public static volatile DeviceInfo instance;

    /**
     * Text copy of versionCode that collectDeviceInfo keeps in step; both stay -1 when the package
     * lookup fails.
     */
    public String versionCodeText = String.valueOf(-1);
    public int versionCode = -1;
    public String packageName;
    public String versionName;
    /**
     * Rewritten from NetworkMonitor callbacks after construction, so two fillDeviceInfo calls can
     * report different values.
     */
    public String networkType;
    public String manufacturer;
    public String model;
    public String sdkVersion;
    public String screenHeight;
    public String screenWidth;
    public String carrier;
    public String deviceId;
    public String openId;
    /**
     * Stays null until the OaidManager callback registered in getInstance assigns it.
     */
    public String oaid;
    public String language;
    public String channelId;
    public String appId;
    /**
     * Static rather than per instance, so setLaunchTime works before or after the snapshot exists;
     * fillDeviceInfo reads it each time it serializes.
     */
    public static volatile long launchTime;
    public String brand;
    /**
     * Null when the lookup throws; it is also still unset if the two-second wait in getInstance
     * times out, and the worker may assign it afterwards.
     */
    public String advertisingId;

    public final void registerNetworkListener() {
        final NetworkMonitor.NetworkListener listener = new NetworkMonitor.NetworkListener() {
            @Override
            public void onNetworkChanged(NetworkInfo networkInfo) {
                DeviceInfo.this.updateNetworkType(networkInfo);
            }
        };
        // Adds under the shared list's own monitor, since the list is a static collection owned by
        // NetworkMonitor.
        synchronized (NetworkMonitor.listeners) {
            NetworkMonitor.listeners.add(listener);
        }
        // Replays the current network state at once, so networkType has a value before the first
        // change event arrives.
        listener.onNetworkChanged(NetworkMonitor.currentNetworkInfo);
    }

    /**
     * A null info and a disconnected network each map to a fixed string. A connected network with
     * a non-empty subtype name uses that subtype name; otherwise it uses the type name.
     */
    private void updateNetworkType(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            networkType = StringDecryptor.decrypt("", "");
            return;
        }
        String typeName;
        if (networkInfo.isConnectedOrConnecting()) {
            String subtypeName = networkInfo.getSubtypeName();
            if (!TextUtils.isEmpty(subtypeName)) {
                networkType = subtypeName;
                return;
            }
            typeName = networkInfo.getTypeName();
        } else {
            typeName = StringDecryptor.decrypt("", "");
        }
        networkType = typeName;
    }

    /**
     * Writes the snapshot fields, the SDK name, the SDK code 10637 (the same literal getSdkCode
     * returns), one constant, two nulls and the static launchTime under fixed keys. It returns the
     * snapshot so callers can read further fields. It goes through getInstance, so it has the same
     * main-thread rule and may block on first use.
     */
    public static DeviceInfo fillDeviceInfo(JSONObject obj) throws JSONException {
        DeviceInfo deviceInfo = getInstance();
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.packageName);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.versionCodeText);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.versionName);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.networkType);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.manufacturer);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.model);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.sdkVersion);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.screenHeight);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.screenWidth);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.language);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.carrier);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.deviceId);
        obj.put(StringDecryptor.decrypt("", ""), getSdkName());
        obj.put(StringDecryptor.decrypt("", ""), 10637);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.openId);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.channelId);
        obj.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.oaid);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.appId);
        // Putting a null value removes the key from an org.json object, so these two entries, and
        // any snapshot field that is still null, end up absent rather than null.
        obj.put(StringDecryptor.decrypt("", ""), (Object) null);
        obj.put(StringDecryptor.decrypt("", ""), (Object) null);
        obj.put(StringDecryptor.decrypt("", ""), launchTime);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.brand);
        obj.put(StringDecryptor.decrypt("", ""), deviceInfo.advertisingId);
        return deviceInfo;
    }

    /**
     * On the main looper it throws when AdSdk.isAutoLoadEnabled() returns true. Otherwise, the
     * first call does the setup on the caller's thread, including waiting up to two seconds for
     * the advertising ID.
     */
    public static DeviceInfo getInstance() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            String msg = StringDecryptor.decrypt("", "");
            if (AdSdk.isAutoLoadEnabled()) {
                throw new RuntimeException(msg);
            }
        }
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    DeviceInfo info = new DeviceInfo();
                    // AdSdk's context and config must already be available, since appId, channel
                    // and the locale language are read from them here.
                    Context appContext = AdSdk.getAppContext();
                    info.appId = AdSdk.getConfig().appId;
                    info.channelId = AdSdk.getConfig().channel;
                    info.language = appContext.getResources().getConfiguration().locale.getLanguage();
                    info.openId = OaidManager.getOaidFromSettings(appContext);
                    info.collectDeviceInfo(appContext);
                    info.registerNetworkListener();
                    // The callback writes to info, which becomes the published instance, so a late
                    // callback still updates the shared snapshot.
                    OaidManager.getOaid(appContext, new OaidResultListener() {
                        @Override
                        public void onOaidLoaded(String oaid) {
                            info.oaid = oaid;
                        }
                    });
                    AdSdk.isAutoLoadEnabled();
                    // Fetch the advertising id in the background and wait for it at most 2 seconds
                    synchronized (ADVERTISING_ID_LOCK) {
                        // The worker is started while this thread holds the monitor, so its notify
                        // cannot come before the wait below begins: the worker's own synchronized
                        // block waits until wait releases the monitor.
                        new Thread(() -> {
                            try {
                                info.advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(appContext).getId();
                            } catch (Exception ignored) {
                                info.advertisingId = null;
                            }
                            synchronized (ADVERTISING_ID_LOCK) {
                                ADVERTISING_ID_LOCK.notify();
                            }
                        }).start();
                        try {
                            // Returns on notify or after 2000 ms; an interrupt is swallowed, and
                            // construction continues with whatever advertisingId holds at that
                            // point.
                            ADVERTISING_ID_LOCK.wait(2000L);
                        } catch (InterruptedException ignored) {
                        }
                    }
                    instance = info;
                }
            }
        }
        return instance;
    }

    /**
     * Before the snapshot exists it asks the package manager directly, returning -1 if the package
     * is not found, so it never triggers getInstance's blocking setup or main-thread rule.
     * Afterwards it returns the cached code, which is also -1 if collectDeviceInfo's lookup
     * failed.
     */
    public static int getVersionCode() {
        if (instance == null) {
            Context context = AdSdk.getAppContext();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info != null) {
                    return info.versionCode;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            return -1;
        } else {
            return instance.versionCode;
        }
    }

    /**
     * Returns an empty string before the snapshot exists, but null once it exists if the lookup
     * threw or had not finished, so callers see both forms.
     */
    public static String getAdvertisingId() {
        return instance != null ? instance.advertisingId : "";
    }

    public static int getSdkCode() {
        return 10637;
    }

    public static String getSdkName() {
        return StringDecryptor.decrypt("", "");
    }

    public static void setLaunchTime(long launchTime) {
        DeviceInfo.launchTime = launchTime;
    }

    /**
     * 采集设备信息
     */
    public final void collectDeviceInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        // Set before the lookup so packageName has a value even when getPackageInfo throws.
        packageName = context.getPackageName();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            this.packageName = info.packageName;
            this.versionName = info.versionName;
            this.versionCode = info.versionCode;
            versionCodeText = String.valueOf(this.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }
        // carrier stays null when the service is missing or the operator string is empty, and
        // fillDeviceInfo then leaves its key out.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt("", ""));
        if (tm != null) {
            String carrier = tm.getNetworkOperator();
            if (!TextUtils.isEmpty(carrier)) {
                this.carrier = carrier;
            }
        }

        manufacturer = android.os.Build.MANUFACTURER;
        model = android.os.Build.MODEL;
        brand = android.os.Build.BRAND;
        sdkVersion = String.valueOf(Build.VERSION.SDK_INT);

        // Without a window manager it falls back to the resources' display metrics; with one it
        // reads the default display's metrics into a fresh object.
        WindowManager wm = (WindowManager) context.getSystemService(StringDecryptor.decrypt("", ""));
        DisplayMetrics dm;
        if (wm == null) {
            dm = context.getResources().getDisplayMetrics();
        } else {
            Display display = wm.getDefaultDisplay();
            dm = new DisplayMetrics();
            display.getMetrics(dm);
        }

        screenHeight = String.valueOf(dm.heightPixels);
        screenWidth = String.valueOf(dm.widthPixels);
        deviceId = DeviceIdProvider.getDeviceId();
    }

    /**
     * A JSONException is swallowed, so a failing put returns a partly filled object instead of
     * failing the caller; code is always 0.
     */
    public static JSONObject createEventJson(String tag, JSONObject params, long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_TAG, tag);
            jsonObject.put(KEY_PARAMS, params);
            jsonObject.put(KEY_TIME, time);
            jsonObject.put(KEY_CODE, 0);
        } catch (JSONException e) {
            // Ignore
        }
        return jsonObject;
    }

    /**
     * Adds the device snapshot to the event; a JSONException partway through keeps the entries
     * already written. It calls getInstance, so the main-thread rule applies.
     */
    public static JSONObject createEventJsonWithDevice(String tag, JSONObject params, long time) {
        JSONObject jsonObject = DeviceInfo.createEventJson(tag, params, time);
        try {
            DeviceInfo.fillDeviceInfo(jsonObject);
        } catch (JSONException ignored) {
            // Ignore;
        }
        return jsonObject;
    }

    /**
     * Fills json with the device fields, then hashes the string concatenation of deviceId,
     * packageName, versionName, language, the current millis and a fixed suffix. It stores that
     * timestamp and the hash under two further keys. For example, "d1", "p", "1.0", "en" and 1000
     * concatenate to "d1p1.0en1000" before the suffix, and a null field contributes "null". Any
     * failure is rethrown unchanged through sneakyThrow.
     */
    public static void addSignature(JSONObject json) {
        try {
            DeviceInfo deviceInfo = DeviceInfo.fillDeviceInfo(json);
            long timestamp = System.currentTimeMillis();
            String sign = DigestUtils.hashString(deviceInfo.deviceId + deviceInfo.packageName + deviceInfo.versionName + deviceInfo.language + timestamp + StringDecryptor.decrypt("", ""));
            json.put(StringDecryptor.decrypt("", ""), timestamp);
            json.put(StringDecryptor.decrypt("", ""), sign);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Labels and values alternate in a fixed order; null fields print as "null", and two slots
        // always print "null".
        return StringDecryptor.decrypt("", "") +
                packageName + "" +
                StringDecryptor.decrypt("", "") +
                versionName + "" +
                StringDecryptor.decrypt("", "") +
                versionCodeText + "" +
                StringDecryptor.decrypt("", "") +
                networkType + "" +
                StringDecryptor.decrypt("", "") +
                manufacturer + "" +
                StringDecryptor.decrypt("", "") +
                model + "" +
                StringDecryptor.decrypt("", "") +
                sdkVersion + "" +
                StringDecryptor.decrypt("", "") +
                screenHeight + "" +
                StringDecryptor.decrypt("", "") +
                screenWidth + "" +
                StringDecryptor.decrypt("", "") +
                carrier + "" +
                StringDecryptor.decrypt("", "") +
                deviceId + "" +
                StringDecryptor.decrypt("", "") +
                openId + "" +
                StringDecryptor.decrypt("", "") +
                oaid + "" +
                StringDecryptor.decrypt("", "") +
                language + "" +
                StringDecryptor.decrypt("", "") +
                channelId + "" +
                StringDecryptor.decrypt("", "") +
                appId + "" +
                StringDecryptor.decrypt("", "") +
                (String) null + "" +
                StringDecryptor.decrypt("", "") +
                (String) null + "" +
                StringDecryptor.decrypt("", "") +
                launchTime + "" +
                StringDecryptor.decrypt("", "") +
                brand + "" +
                StringDecryptor.decrypt("", "") +
                advertisingId + "";
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged and unwrapped.
        // The declared RuntimeException return lets callers write throw sneakyThrow(t), which
        // needs no return after it.
        throw (T) thrown;
    }
}
