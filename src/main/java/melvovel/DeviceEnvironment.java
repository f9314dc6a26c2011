package melvovel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ixtefen.app.net.callback.ResponseCallback;

import java.io.File;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.gaid.GaidCache;

/** Facts about the device the server asks for: ids, SIM, risk signals, and a hex digest helper. */
public final class DeviceEnvironment {

    private static final String UNIQUE_ID_KEY = "device_unique_id";

    private DeviceEnvironment() {
    }

    /** An id made once for this install and kept. */
    public static String getUniqueId(Context context) {
        String id = MmkvStore.getString(UNIQUE_ID_KEY, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            MmkvStore.putValue(UNIQUE_ID_KEY, id);
        }
        return id;
    }

    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
    }

    public static String getSimOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getSimOperatorName() == null ? "" : tm.getSimOperatorName();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A test-keys build or an su binary on the usual paths. */
    public static boolean isTestBuildOrRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static boolean isMockLocationEnabled(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        return value != null && !"0".equals(value);
    }

    /** A VPN transport on the active network, or an HTTP proxy set for the JVM. */
    public static boolean isProxyOrVpnActive(Context context) {
        if (!TextUtils.isEmpty(System.getProperty("http.proxyHost"))) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * The advertising id: the cached one at once; when none is cached, it is fetched off the main
     * thread, cached, and handed to the callback.
     */
    public static String requestAdvertisingId(Context context, @Nullable ResponseCallback<String> callback) {
        String cached = GaidCache.getInstance().getGaid();
        if (!TextUtils.isEmpty(cached)) {
            if (callback != null) {
                callback.onResult(cached);
            }
            return cached;
        }
        if (context == null) {
            return "";
        }
        final Context app = context.getApplicationContext();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            String id = "";
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(app);
                id = info == null || info.getId() == null ? "" : info.getId();
            } catch (Exception ignored) {
            }
            GaidCache.saveGaid(id);
            if (callback != null) {
                callback.onResult(id);
            }
        });
        executor.shutdown();
        return "";
    }

    /** SHA-256 of the text as lower-case hex. */
    public static String digestHex(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
