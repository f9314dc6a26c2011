/*
 * Collects device and app facts once in the constructor and exposes them through nested
 * ParameterProvider classes that read the static INSTANCE. The loaders run in a fixed order:
 * loadOrientation depends on the windowManager that loadScreenMetrics sets, so those two must keep
 * their order. The advertising id may arrive later on a background thread, and hostReady is the
 * latch that signals it. Providers return an empty map while INSTANCE is null. AppParams,
 * AdvertisingIdParams and ScreenParams then cache their first result, while DeviceParams and
 * OrientationParams re-read live values on each call.
 */
package com.fyber.offerwall;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;
import android.webkit.CookieManager;

import com.fyber.OfferWallSdk;
import com.fyber.utils.Logger;
import com.fyber.utils.StringUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Detects and caches information about the device and the host app: carrier, connectivity,
 * screen metrics, orientation, app version, advertising id and location providers.
 */
public final class HostInfo {

    /**
     * Never assigned in this class; every provider treats null as having no data and returns an
     * empty map.
     */
    public static HostInfo INSTANCE;

    public int screenWidth;
    public int screenHeight;
    public float screenDensityX;
    public float screenDensityY;

    /**
     * Starts true and is replaced only when the advertising id lookup succeeds.
     */
    public boolean limitAdTracking = true;
    /**
     * True when the display's rotation and configured orientation disagree; see loadOrientation.
     */
    public boolean landscape = false;

    public LocationManager locationManager;
    /**
     * Raw list of provider name strings; stays null when no location permission is granted.
     */
    public LinkedList locationProviders;
    public String carrierName;
    public String carrierCountry;
    public String advertisingId;
    public String androidId;
    public String appVersion;
    public final String packageName;
    /**
     * Counted down once by fetchAdvertisingId on whichever thread runs it; AdvertisingIdParams
     * waits on it for up to five seconds.
     */
    public final CountDownLatch hostReady = new CountDownLatch(1);
    public ConnectivityManager connectivityManager;
    public WindowManager windowManager;

    public HostInfo(final Context context) {
        // Checked up front because every loader below dereferences the context.
        if (context == null) {
            throw new RuntimeException("A context is required to initialize HostInfo");
        }

        // On the main thread this returns at once and the id fills in later; on any other thread
        // the constructor blocks until the lookup ends.
        loadAdvertisingId(context);
        loadCarrierInfo(context);
        loadConnectivityManager(context);
        // Must run before loadOrientation, which calls getRotation2 and so needs the windowManager
        // set here.
        loadScreenMetrics(context);
        loadAppVersion(context);
        loadOrientation(context);
        loadLocationProviders(context);
        packageName = context.getPackageName();
    }

    public static boolean isWebViewAvailable() {
        try {
            // Any exception from obtaining the CookieManager is taken to mean WebView is
            // unavailable; otherwise the result comes down to the API-level check.
            CookieManager.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return VersionUtils.isAtLeastApi(16);
    }

    public final void loadCarrierInfo(final Context context) {
        // The empty defaults mean a SecurityException leaves both fields empty rather than null.
        carrierName = "";
        carrierCountry = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            carrierName = telephonyManager.getNetworkOperatorName();
            carrierCountry = telephonyManager.getNetworkCountryIso();
        } catch (SecurityException e) {
            // carrier info stays empty
        }
    }

    public final int getRotation2() {
        return windowManager.getDefaultDisplay().getRotation();
    }

    public final void loadAdvertisingId(final Context context) {
        // the advertising id must not be retrieved on the main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The constructor does not wait for this thread; callers that need the id rely on
            // hostReady instead.
            new Thread("AdvertisingIdRetriever") {
                @Override
                public final void run() {
                    HostInfo.this.fetchAdvertisingId(context);
                }
            }.start();
        } else {
            fetchAdvertisingId(context);
        }
    }

    public final void fetchAdvertisingId(final Context context) {
        // With collection switched off the id stays null, which forces the Android id fallback
        // below.
        if (OfferWallSdk.getConfig().strings.enabled) {
            try {
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                advertisingId = advertisingIdInfo.getId();
                limitAdTracking = advertisingIdInfo.isLimitAdTrackingEnabled();
            } catch (Throwable e) {
                Logger.logError("HostInfo", e.getLocalizedMessage());
            }
        }
        // The Android id is read only when no advertising id was obtained. The assignment inside
        // the condition stores it, and a null result becomes an empty string. When an advertising
        // id exists, androidId stays unset.
        if (advertisingId == null
                && (androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)) == null) {
            androidId = "";
        }
        // Reached after both a successful lookup and a caught failure, so waiters are released
        // without running into their timeout.
        hostReady.countDown();
    }

    public final void loadConnectivityManager(final Context context) {
        try {
            // A failure leaves connectivityManager null, which DeviceParams reports as an empty
            // connection type.
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (RuntimeException e) {
            // connectivity info stays unavailable
        }
    }

    public final void loadAppVersion(final Context context) {
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string rather than null when the package cannot be found.
            appVersion = "";
        }
    }

    public final void loadScreenMetrics(final Context context) {
        // A height of zero marks the metrics as not yet loaded, so repeated calls keep the first
        // values and the first windowManager.
        if (screenHeight == 0) {
            DisplayMetrics metrics = new DisplayMetrics();

            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);

            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            // xdpi and ydpi are physical pixels per inch, unlike the pixel counts above.
            screenDensityX = metrics.xdpi;
            screenDensityY = metrics.ydpi;
        }
    }

    public final void loadOrientation(final Context context) {
        Configuration config = context.getResources().getConfiguration();

        int rotation = getRotation2();
        // Rotation 0 or 180 with a landscape configuration, or 90 or 270 with a portrait one,
        // means the display's natural orientation is landscape. For example, ROTATION_0 with
        // ORIENTATION_LANDSCAPE gives true, while ROTATION_90 with ORIENTATION_LANDSCAPE gives
        // false.
        boolean tabletPortrait = ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                && config.orientation == Configuration.ORIENTATION_LANDSCAPE);
        boolean tabletLandscape = ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
                && config.orientation == Configuration.ORIENTATION_PORTRAIT);
        landscape = tabletPortrait || tabletLandscape;
    }

    public final void loadLocationProviders(final Context context) {
        final LinkedList providers = new LinkedList<>();
        // Fine location adds the GPS and passive providers and coarse location adds network; with
        // both permissions the list holds all three in that order.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            providers.add(LocationManager.GPS_PROVIDER);
            providers.add(LocationManager.PASSIVE_PROVIDER);
        }

        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }

        // Without any granted permission neither field is set, so both stay null.
        if (!providers.isEmpty()) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationProviders = providers;
        }
    }

    /**
     * Builds the bundle name and app version once and returns the same map afterwards; a call
     * while INSTANCE is null returns an empty map and caches nothing.
     */
    public static final class AppParams implements ParameterProvider {
        public HashMap<String, String> params;

        @Override
        public final synchronized Map<String, String> getParameters() {
            if (INSTANCE == null) {
                return Collections.emptyMap();
            }
            if (params == null) {
                params = new HashMap<>();
                params.put("app_bundle_name", INSTANCE.packageName);
                params.put("app_version", INSTANCE.appVersion);
            }
            return params;
        }
    }

    /**
     * Build and locale values are fixed at construction, while carrier and connection entries are
     * rewritten on every call into the same map instance that earlier callers hold.
     */
    public static final class DeviceParams implements ParameterProvider {
        public final HashMap<String, String> params = new HashMap<>();

        public DeviceParams() {
            params.put("os_version", Build.VERSION.RELEASE);
            params.put("api_level", String.valueOf(Build.VERSION.SDK_INT));
            params.put("phone_version", Build.MANUFACTURER + "_" + Build.MODEL);
            params.put("manufacturer", Build.MANUFACTURER);
            // The locale is captured once, so a later change to the default locale is not
            // reflected.
            params.put("language", Locale.getDefault().toString());
        }

        @Override
        public final synchronized Map<String, String> getParameters() {
            if (INSTANCE != null) {
                params.put("carrier_name", INSTANCE.carrierName);
                params.put("carrier_country", INSTANCE.carrierCountry);

                String connectionType = "";
                if (INSTANCE.connectivityManager != null) {
                    NetworkInfo connInfo = INSTANCE.connectivityManager.getActiveNetworkInfo();
                    if (connInfo != null) {
                        // Any active network other than Wi-Fi is reported as cellular, and no
                        // active network gives an empty string.
                        connectionType = connInfo.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "cellular";
                    }
                }

                params.put("network_connection_type", connectionType);
            }

            return params;
        }
    }

    /**
     * Builds its map once, after waiting up to five seconds for hostReady. If the lookup finishes
     * after that wait, the cached map still holds the earlier values.
     */
    public static final class AdvertisingIdParams implements ParameterProvider {
        public HashMap<String, String> params;

        @Override
        public final synchronized Map<String, String> getParameters() {
            if (INSTANCE == null) {
                return Collections.emptyMap();
            }
            if (params == null) {
                params = new HashMap<>();
                HostInfo hostInfo = INSTANCE;
                try {
                    // An interrupt or a timeout is not treated as an error; the method just
                    // proceeds with the fields as they are.
                    hostInfo.hostReady.await(5L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // continue with what is known so far
                }
                String advertisingId = hostInfo.advertisingId;
                // Without an advertising id the Android id is sent and the tracking flag is null.
                // google_ad_id is still put below, holding the null or empty id.
                if (StringUtils.isEmpty(advertisingId)) {
                    params.put("android_id", INSTANCE.androidId);
                    params.put("google_ad_id_limited_tracking_enabled", null);
                } else {
                    HostInfo trackingHostInfo = INSTANCE;
                    try {
                        trackingHostInfo.hostReady.await(5L, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // continue with what is known so far
                    }
                    // The flag is written as the text "true" or "false".
                    params.put("google_ad_id_limited_tracking_enabled",
                            Boolean.toString(trackingHostInfo.limitAdTracking));
                }
                params.put("google_ad_id", advertisingId);
            }
            return params;
        }
    }

    public static final class OrientationParams implements ParameterProvider {
        @Override
        public final synchronized Map<String, String> getParameters() {
            HostInfo hostInfo = INSTANCE;
            if (hostInfo == null) {
                return Collections.emptyMap();
            }
            // Five entries are needed because index rotation + 1 reaches 4 when a
            // landscape-natural device reports ROTATION_270 (value 3).
            String[] orientations = {"portrait", "landscape", "portrait", "landscape", "portrait"};
            // Rotation is read live on every call. For example, a landscape-natural device at
            // ROTATION_90 (value 1) reads index 2, giving "portrait".
            int rotation = hostInfo.getRotation2();
            // devices whose natural orientation is landscape are shifted by one rotation step
            return Collections.singletonMap("orientation", orientations[hostInfo.landscape ? rotation + 1 : rotation]);
        }
    }

    public static final class ScreenParams implements ParameterProvider {
        public HashMap<String, String> params;

        @Override
        public final synchronized Map<String, String> getParameters() {
            if (INSTANCE == null) {
                return Collections.emptyMap();
            }
            // Built once from the constructor-time metrics; rotating the device later does not
            // change the cached width and height.
            if (params == null) {
                params = new HashMap<>();
                params.put("screen_width", Integer.toString(INSTANCE.screenWidth));
                params.put("screen_height", Integer.toString(INSTANCE.screenHeight));
                params.put("screen_density_x", Float.toString(INSTANCE.screenDensityX));
                params.put("screen_density_y", Float.toString(INSTANCE.screenDensityY));
            }
            return params;
        }
    }

}
