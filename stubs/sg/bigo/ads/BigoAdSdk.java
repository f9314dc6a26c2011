/* Stand-in for the Bigo Ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package sg.bigo.ads;

import android.content.Context;
import android.text.TextUtils;

import sg.bigo.ads.api.AdConfig;

public final class BigoAdSdk {

    public interface InitListener {
        void onInitialized();
    }

    public static volatile boolean initialized;

    /** Ready once given an app id; the listener is told when done either way. */
    public static void initialize(Context context, AdConfig config, InitListener listener) {
        initialized = context != null && config != null && !TextUtils.isEmpty(config.appId);
        if (listener != null) {
            listener.onInitialized();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
