package tordatec;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.Toast;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixtefen.app.R;
import com.ixtefen.app.outside.SdkCore;
import com.ixtefen.app.utils.CacheImageUtils;
import com.ixtefen.app.utils.DeviceStateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import melvovel.StringResources;
import melvovel.DeviceEnvironment;
import mellevia.BaseRequest;
import com.elrovik.animalcrushmatch.StringDecryptor;

public class DeviceInfoUtils {

    public static String userAgent;
    public static String packageName;
    public static String versionName;
    public static String language;
    public static long serverTimeOffset = -1L;
    public static JSONObject deviceInfoJson;

    public static int getVersionCode(Context context, String str) {
        if (isEmpty(str)) {
            return -1;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(str, 0);
            return packageInfo != null ? packageInfo.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getPackageName2() {
        String packageName2 = packageName;
        if (packageName2 != null) {
            return packageName2;
        }
        packageName = SdkCore.getInstance().requireApplication().getPackageName();
        return packageName;
    }

    public static String getVersionName(Context context, String packageName) {
        String result = "";
        if (isEmpty(packageName)) {
            return result;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo != null ? packageInfo.versionName : result;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return result;
        }
    }

    public static String decodeParam(String str) {
        String tryExtractEncryptedPayload = StringCipher.extractPayload(str);
        if (tryExtractEncryptedPayload != null && tryExtractEncryptedPayload.length() > 0) {
            String str2 = new String(base64DecodeBytes(tryExtractEncryptedPayload));
            String str3 = SdkCore.getInstance().getBaseUrl();
            str = StringCipher.decrypt(str3, str2);
        }
        return Uri.decode(str);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static RequestBody buildRequestBody(String raw) {
        String encrypted = StringCipher.encrypt(SdkCore.getInstance().getBaseUrl(), raw);
        String token = StringDecryptor.decrypt("", "") + UUID.randomUUID().toString() + StringDecryptor.decrypt("", "");
        String payloadBase64 = Base64.encodeToString(encrypted.getBytes(), Base64.NO_WRAP);
        // random padding, token, payload, reversed token, random padding
        String formatted = UniqueIdProvider.randomString(8) + token + payloadBase64 + StringCipher.reverse(token) + UniqueIdProvider.randomString(8);
        String dtMarker = StringDecryptor.decrypt("", "");
        return RequestBody.create(MediaType.parse(dtMarker), formatted);
    }

    public static int getScreenWidth() {
        Context context = SdkCore.getInstance().requireApplication();
        WindowManager windowService = (WindowManager) context.getSystemService(StringDecryptor.decrypt("", ""));
        if (windowService == null) {
            return -1;
        }
        Point displaySize = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowService.getDefaultDisplay().getRealSize(displaySize);
        } else {
            windowService.getDefaultDisplay().getSize(displaySize);
        }
        return displaySize.x;
    }

    public static void copyToClipboard(Context context, String text) {
        ((ClipboardManager) context.getSystemService(StringDecryptor.decrypt("", ""))).setPrimaryClip(ClipData.newPlainText(StringDecryptor.decrypt("", ""), text));
        Toast.makeText(context, StringResources.getDecryptedString(context, R.string.copy_success), 1).show();
    }

    public static int dpToPx(float dp) {
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    public static String buildEncodedDeviceInfo() {
        try {
            Context context = SdkCore.getInstance().requireApplication();
            if (packageName == null) {
                packageName = getPackageName2();
            }
            if (isEmpty(language)) {
                language = context.getResources().getConfiguration().locale.getLanguage();
            }
            if (isEmpty(versionName)) {
                versionName = getVersionName(context, packageName);
            }
            if (isEmpty(userAgent)) {
                String baseInfo = StringDecryptor.decrypt("", "");
                userAgent = String.format(baseInfo, packageName, getVersionName(context, packageName), Build.MODEL, Build.BRAND, Integer.valueOf(getVersionCode(context, packageName)));
            }
            if (deviceInfoJson == null) {
                Locale locale = context.getResources().getConfiguration().locale;
                deviceInfoJson = new JSONObject();
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), context.getResources().getDisplayMetrics().heightPixels);
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), context.getResources().getDisplayMetrics().widthPixels);
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), Build.MODEL);
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), Build.BRAND);
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), Build.VERSION.SDK_INT);
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), context.getResources().getDisplayMetrics().densityDpi);
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), packageName);
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), getVersionCode(context, packageName));
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), getVersionName(context, packageName));
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), Build.VERSION.RELEASE);
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), CacheImageUtils.getManifestMetaString());
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), TimeZone.getDefault().getID());
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), DeviceEnvironment.getUniqueId(context));
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), language);
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), DeviceEnvironment.getSimOperator(context));
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), locale.getCountry());
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), DeviceStateUtils.getStateType(context).name());
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), DeviceEnvironment.getSimOperatorName(context));
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), DeviceEnvironment.getAndroidId(context));
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), Build.BRAND);
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), Settings.Secure.getInt(context.getContentResolver(), StringDecryptor.decrypt("", ""), 0) > 0);
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), DeviceEnvironment.isTestBuildOrRooted());
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), DeviceEnvironment.isMockLocationEnabled(context));
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), DeviceStateUtils.getStateValue(context));
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), UniqueIdProvider.getDeviceId(context));
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), getInstallerName(context));
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), DeviceUtils.isEmulator());
            }
            deviceInfoJson.put(StringDecryptor.decrypt("", ""), SdkCore.getInstance().fetchInstallReferrer(null));
            deviceInfoJson.put(StringDecryptor.decrypt("", ""), DeviceEnvironment.requestAdvertisingId(context, null));
            deviceInfoJson.put(StringDecryptor.decrypt("", ""), DeviceEnvironment.isProxyOrVpnActive(context));
            if (serverTimeOffset != -1) {
                deviceInfoJson.put(StringDecryptor.decrypt("", ""), SystemClock.elapsedRealtime() + serverTimeOffset);
            }
            JSONObject infoCopy = new JSONObject(deviceInfoJson.toString());
            long currentTime = System.currentTimeMillis();
            infoCopy.put(StringDecryptor.decrypt("", ""), currentTime);
            String signatureSalt = DeviceEnvironment.getUniqueId(context) + packageName + versionName + language + currentTime + SdkCore.getInstance().getAppKey();
            infoCopy.put(StringDecryptor.decrypt("", ""), DeviceEnvironment.digestHex(signatureSalt));
            String secret = SdkCore.getInstance().getAppSecret();
            String encrypted = StringCipher.encrypt(secret, infoCopy.toString());
            String encodedInfo = Uri.encode(encrypted);
            return encodedInfo + userAgent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDate(long timestamp) {
        String template = StringDecryptor.decrypt("", "");
        return new SimpleDateFormat(template, Locale.ENGLISH).format(new Date(timestamp));
    }

    public static String getInstallerName(Context context) {
        String packageName = null;
        try {
            PackageManager manager = context.getPackageManager();
            String currentPackage = getPackageName2();
            packageName = manager.getInstallerPackageName(currentPackage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEmpty(packageName) ? "" : packageName;
    }

    public static String extractFromUrl(Call call) {
        String result;
        try {
            okhttp3.HttpUrl httpUrl = call.request().url();
            result = httpUrl.url().toString();
            int start = result.lastIndexOf(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "").length();
            int end = result.indexOf(StringDecryptor.decrypt("", ""));
            if (start > 0 && end > 0 && start < end) {
                result = result.substring(start, end);
            } else if (end > 0) {
                result = result.substring(0, end);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    public static String extractFromRequest(BaseRequest request) {
        String result;
        try {
            result = request.getHeaders().getHost();
            int start = result.lastIndexOf(StringDecryptor.decrypt("", "")) + StringDecryptor.decrypt("", "").length();
            int end = result.indexOf(StringDecryptor.decrypt("", ""));
            if (start > 0 && end > 0 && start < end) {
                result = result.substring(start, end);
            } else if (end > 0) {
                result = result.substring(0, end);
            } else if (StringUtils.isEmpty(result)) {
                result = request.getPayload().getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }

    public static byte[] base64DecodeBytes(String input) {
        return (input == null || input.length() == 0) ? new byte[0] : Base64.decode(input, 2);
    }

    public static String encodeUrlSuffix(String str) {
        int separator = str.indexOf(StringDecryptor.decrypt("", ""));
        if (separator > 0) {
            // everything after the 9 characters following the separator is URL-encoded
            int indexToInsert = separator + 9;
            if (indexToInsert < str.length()) {
                str = str.substring(0, indexToInsert) + Uri.encode(str.substring(indexToInsert));
            }
        }
        return str;
    }
}
