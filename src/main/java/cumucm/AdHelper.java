package cumucm;

import android.app.Application;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;
import com.elrovik.animalcrushmatch.StringDecryptor;
import com.ixtefen.app.net.callback.ResponseCallback;
import com.ixtefen.ads.AdManager2;

import pelnorix.PaySdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Helpers of the game bridge's ad and config paths. */
public final class AdHelper {

    private AdHelper() {
    }

    /** The config bundled with the app (an asset named by a hidden string), or "" when it is missing. */
    public static String readPackageAsset(Application app) {
        try (InputStream in = app.getAssets().open(StringDecryptor.decrypt("", ""))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Base64, then XOR with the app's config key (a hidden string); blank input gives "". */
    public static String decodeXorBase64(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        byte[] data = Base64.decode(text, Base64.DEFAULT);
        byte[] key = StringDecryptor.decrypt("", "").getBytes(StandardCharsets.UTF_8);
        if (key.length > 0) {
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ key[i % key.length]);
            }
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /** The gate before every rewarded ad: an ad can only come with a network; the pay flow is busy until the ad ends. */
    public static void checkAdAllowed(ResponseCallback<Boolean> callback) {
        PaySdk.busy = true;
        callback.onResult(NetworkUtils.isConnected());
    }

    /** After a rewarded ad the next one is loaded ahead of its show. */
    public static void showLaunchAd() {
        AdManager2.getInstance().preload();
    }

    public static LifecycleOwner ownerOrProcess(@Nullable LifecycleOwner owner) {
        return owner != null ? owner : ProcessLifecycleOwner.get();
    }
}
