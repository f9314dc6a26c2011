/*
 * Collects device, app and network traits into a flat JSON object for ad requests. Callers reach
 * one shared instance through getInstance and must call init with a Context before addDeviceInfo
 * runs. init stores the context, Android ID, display metrics and connectivity service that
 * addDeviceInfo later reads. The advertising ID is fetched on a background thread into a static
 * field, so a call made right after init can find it still null. Helpers for su-file checks,
 * accessibility state and screen density supply extra fields.
 */
package com.fendedor.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Created lazily by getInstance and public, so any code can read or replace it directly.
     */
    public static DeviceInfo instance;

    public Context context;
    public String androidId;
    public DisplayMetrics displayMetrics;
    public String packageName;
    public String versionName;
    public int versionCode;
    public ConnectivityManager connectivityManager;
    /**
     * Static and written only by the thread started in init; it stays null until that lookup
     * succeeds, and stays null for good if the lookup throws.
     */
    public static String advertisingId;

    /**
     * synchronized so two threads arriving first together still get one object; init is not called
     * here, so every field stays null until a caller does.
     */
    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            // create the instance
            instance = new DeviceInfo();
        }
        return instance;
    }


    /**
     * Init with context
     */
    public void init(Context context)  {
        // Kept for the object's lifetime and read later by addDeviceInfo and
        // isAccessibilityEnabled, so init must run before either.
        this.context = context;
        this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Captured once here; addDeviceInfo writes w, h, dpi and ppi only when this is non-null.
        displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        this.connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // The advertising ID lookup blocks, so it runs on its own thread. Any exception is
        // swallowed and leaves advertisingId unchanged.
        new Thread(
                () -> {
                    try {
                        advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                    } catch (Exception e) {
                    }
                }).start();
    }

    /**
     * Writes every field into the given object and overwrites keys already there. A JSONException
     * from any put stops the remaining puts and is only printed, so fields after the failing one
     * are missing.
     */
    public void addDeviceInfo(JSONObject jsonObject) {
        try {
            // 0 means unknown or offline. It stays 0 when the context is null, the network-state
            // permission is denied, there is no active network, or that network is not connected.
            int connectionType = 0;

            if (null != context && PackageManager.PERMISSION_GRANTED
                    == context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (null != activeNetwork) {
                    int networkType = activeNetwork.getType();
                    if (activeNetwork.isConnected()) {
                        // Any of the five mobile subtypes counts as a phone network:
                        // TYPE_MOBILE_HIPRI gives 3 and TYPE_WIFI gives 2.
                        boolean isPhoneNetwork = networkType == ConnectivityManager.TYPE_MOBILE || networkType == ConnectivityManager.TYPE_MOBILE_DUN
                                || networkType == ConnectivityManager.TYPE_MOBILE_HIPRI || networkType == ConnectivityManager.TYPE_MOBILE_MMS
                                || networkType == ConnectivityManager.TYPE_MOBILE_SUPL;
                        // 3 for mobile networks, 2 for any other connected network
                        connectionType = isPhoneNetwork ? 3 : 2;
                    }
                }
            }
            // The same value is written again below under net.
            jsonObject.put("connectiontype", connectionType);

            String networkOperatorCode = "";
            // A missing manager or an empty operator code sends an empty string rather than
            // leaving the key out.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                String code = tm.getNetworkOperator();
                if (!TextUtils.isEmpty(code)) {
                    networkOperatorCode = code;
                }
            }
            jsonObject.put("opcode", networkOperatorCode);

            // Read fresh from WebSettings on every call rather than cached.
            String defaultUserAgent = WebSettings.getDefaultUserAgent(context);
            jsonObject.put("ua", defaultUserAgent);

            if (null != displayMetrics) {
                jsonObject.put("w", displayMetrics.widthPixels);
                jsonObject.put("h", displayMetrics.heightPixels);
                jsonObject.put("dpi", displayMetrics.densityDpi);
                // Calculate PPI (pixels per inch).
                double ppi = getPpi(context);
                jsonObject.put("ppi", ppi);
            }

            JSONObject deviceBody =  new JSONObject();
            // Android's JSONObject.put removes the key when the value is null, so gaid is simply
            // absent until the background lookup has finished.
            jsonObject.put("gaid", DeviceInfo.advertisingId);
            jsonObject.put("net", connectionType);
            // UID
            jsonObject.put("user_id", AppContext.userId);

            jsonObject.put("vn", "4.7.1");
            // Package details are read once and cached in the fields; later calls skip the lookup
            // because packageName is then non-empty. If the lookup fails, the fields stay unset
            // and the next call tries again.
            if (null != context && TextUtils.isEmpty(packageName)) {
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    packageName = packageInfo.packageName;
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            jsonObject.put("app", packageName);
            jsonObject.put("appv", versionCode);
            jsonObject.put("appvn", versionName);

            jsonObject.put("manu", Build.MANUFACTURER);
            jsonObject.put("model", Build.MODEL);

            jsonObject.put("os", "Android");
            jsonObject.put("osv", Build.VERSION.RELEASE);
            jsonObject.put("brand", Build.BRAND);

            jsonObject.put("locale", Locale.getDefault().getLanguage());

            jsonObject.put("token", AppContext.userId);
            jsonObject.put("retry_num", 1);

            jsonObject.put("androidid", androidId);

            // A new random UUID on each call, so two calls never share a trace_id.
            jsonObject.put("trace_id", UUID.randomUUID().toString());
            jsonObject.put("type", 1);
            // Joins package name and Android ID with an underscore, e.g. "com.example.app" and
            // "abcd" give "com.example.app_abcd"; a null part shows up as the text "null".
            jsonObject.put("vid", packageName + "_" + androidId);

            jsonObject.put("isRoot", DeviceInfo.isRooted());
            jsonObject.put("accessibility", isAccessibilityEnabled());
            
            // Detect a VPN from the active network's transport, then from tun0/ppp0 interfaces
            boolean isVpn = false;
            // getActiveNetwork needs API 23, so on older devices only the interface scan below
            // decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String netType = "";
                if(context != null) {
                    try {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if(connectivityManager != null) {
                            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                            if(networkCapabilities != null) {
                                // The first matching transport in this order sets netType. A
                                // network that reports both Wi-Fi and VPN transports is therefore
                                // labelled vpn.
                                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                                    netType = "vpn";
                                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                                    netType = "wifi";
                                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                                    netType = "cellular";
                                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                                    netType = "ethernet";
                                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE))
                                    netType = "wifiAware";
                                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN))
                                    netType = "lowpan";
                                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
                                    netType = "bluetooth";
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                isVpn = netType.equals("vpn");
            }

            // Fallback check: any interface that is up, has at least one address and is named tun0
            // or ppp0 counts as a VPN. Errors are printed and leave isVpn false.
            if (!isVpn) {
                try {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                    if (networkInterfaces != null) {
                        for (NetworkInterface networkInterface : Collections.list(networkInterfaces)) {
                            if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0) {
                                if ("tun0".equals(networkInterface.getName()) || "ppp0".equals(networkInterface.getName())) {
                                    isVpn = true;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            jsonObject.put("isVpn", isVpn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns pixels per inch as the pixel diagonal divided by the physical diagonal in inches.
     * The physical size comes from the display's real size over xdpi and ydpi, while the pixel
     * diagonal uses the DisplayMetrics width and height. Example: real and metric size 1080x2400
     * at xdpi = ydpi = 400 gives 2.7 by 6.0 inches. The physical diagonal is about 6.58 inches,
     * the pixel diagonal about 2631.8, so the result is about 400.
     */
    public static double getPpi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int densityDpi = dm.densityDpi;
        double widthDpi_Math = Math.pow(point.x / dm.xdpi, 2);
        double heightDpi_Math = Math.pow(point.y / dm.ydpi, 2);
        double screenSize = Math.sqrt(widthDpi_Math + heightDpi_Math);
        int horizontalPix = dm.widthPixels;
        int verticalPix = dm.heightPixels;
        double horizontal_Math = Math.pow(horizontalPix, 2);
        double vertical_Math = Math.pow(verticalPix, 2);
        return (float) Math.sqrt(horizontal_Math + vertical_Math) / screenSize;
    }

    /**
     * Returns true as soon as a file named su exists in any listed directory. An exception while
     * checking yields false.
     */
    public static boolean isRooted() {
        try {
            String[] paths = { "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                    "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/" };
            for (String path : paths) {
                if (new File(path + "su").exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * True only when accessibility is switched on and the enabled-services setting has at least
     * one non-empty entry; a missing ACCESSIBILITY_ENABLED setting counts as off.
     */
    public boolean isAccessibilityEnabled() {
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                // Entries are colon-separated, e.g. "a/.S:b/.T" yields "a/.S" first, which is
                // non-empty, so the method returns true at once.
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();
                    if (!TextUtils.isEmpty(accessibilityService)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
