/*
 * Gathers device details and reports events. getInstance lazily creates one shared instance, whose
 * constructor reads the SIM operator once. The advertising id is fetched on a pooled background
 * thread and cached in a field. reportEvent sends data only when AdManager.getInstance().isDebug()
 * is true: it builds a key-value payload of app, device and event fields and passes it to the
 * com.pixalate.pxsdk classes. Keys and the service name are produced at runtime by
 * StringDecryptor.
 */
package app.reward;

import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ixtefen.ads.AdManager;

public class DeviceInfo {
    static {
        // Runs one decode when the class loads and discards the result.
        StringDecryptor.decrypt("", "");
    }

    /**
     * Stays null until getInstance is first called.
     */
    public static DeviceInfo instance;
    public String simOperator = "";
    public String advertisingId = "";

    public DeviceInfo() {
        TelephonyManager telephonyManager = (TelephonyManager) Utils.getApp().getSystemService(StringDecryptor.decrypt("", ""));
        // The SIM operator is read only here, so it keeps the value it had when the instance was
        // created.
        simOperator = telephonyManager.getSimOperator();
    }

    /**
     * The first call constructs the instance, and later calls return that same object.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Returns the cached advertising id; while it is empty, starts a background lookup and
     * returns the current (empty) value.
     */
    public final String getAdvertisingId() {
        if (StringUtils.isEmpty(advertisingId)) {
            // getAdvertisingIdInfo blocks while it reaches Play services, so the lookup runs on a
            // cached-pool thread instead of the caller's thread.
            ThreadUtils.getCachedPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(Utils.getApp());
                        if (info != null) {
                            advertisingId = info.getId();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any exception the field takes a decoded fallback string, and later
                        // calls start a new lookup only if that fallback is empty.
                        advertisingId = StringDecryptor.decrypt("", "");
                    }
                }
            });
            // A call made while the field is empty returns without waiting for the worker, so the
            // id normally shows up only on a later call.
            return advertisingId;
        }
        return advertisingId;
    }

    public void reportEvent(String eventName, double value) {
        if (AdManager.getInstance().isDebug()) {
            // The log level passed to the SDK is DEBUG when AdManager reports ready, and NONE
            // otherwise.
            com.pixalate.pxsdk.OooO00o.OooO0o0(AdManager.getInstance().isReady() ? com.pixalate.pxsdk.OooO00o.OooO0OO.DEBUG : com.pixalate.pxsdk.OooO00o.OooO0OO.NONE);
            // Each OooO0O0 call pairs a decoded key with a value: advertising id, package name,
            // version name, channel (added twice), model, OS release, SIM operator, default
            // WebView user agent, value as text (2.5 becomes "2.5") and event name. OooO00o then
            // finishes the payload, and getAdvertisingId may still return empty here.
            com.pixalate.pxsdk.OooO00o.OooO0Oo(new com.pixalate.pxsdk.OooO00o.OooO0O0(StringDecryptor.decrypt("", "")).OooO0O0(StringDecryptor.decrypt("", ""), getAdvertisingId()).OooO0O0(StringDecryptor.decrypt("", ""), Utils.getApp().getPackageName()).OooO0O0(StringDecryptor.decrypt("", ""), AppUtils.getAppVersionName()).OooO0O0(StringDecryptor.decrypt("", ""), AdManager.getInstance().getChannel()).OooO0O0(StringDecryptor.decrypt("", ""), DeviceUtils.getModel()).OooO0O0(StringDecryptor.decrypt("", ""), Build.VERSION.RELEASE).OooO0O0(StringDecryptor.decrypt("", ""), simOperator).OooO0O0(StringDecryptor.decrypt("", ""), WebSettings.getDefaultUserAgent(Utils.getApp())).OooO0O0(StringDecryptor.decrypt("", ""), AdManager.getInstance().getChannel()).OooO0O0(StringDecryptor.decrypt("", ""), String.valueOf(value)).OooO0O0(StringDecryptor.decrypt("", ""), eventName).OooO00o());
            StringDecryptor.decrypt("", "");
        } else {
            StringDecryptor.decrypt("", "");
        }
    }
}
