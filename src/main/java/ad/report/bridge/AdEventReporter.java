package ad.report.bridge;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.ixtefen.ads.AdManager;
import com.milavia.ad.sdk.AdEventTracker;

import java.util.HashMap;

/**
 * The app's tracker of the ad SDK's lifecycle events: impressions and errors go to AdManager's own
 * callbacks, the rest to its event callback with the ad's tag and name as parameters. The ad
 * listeners report their own events, records and closes through the shared instance.
 */
public class AdEventReporter implements AdEventTracker {

    private static AdEventReporter instance;

    public static synchronized AdEventReporter getInstance() {
        if (instance == null) {
            instance = new AdEventReporter();
        }
        return instance;
    }

    public void reportEvent(String name, HashMap<String, Object> params) {
        AdManager.getInstance().onEvent2(name, params);
    }

    /** A JSON record (timings, an offer-wall reward) sent as the one parameter of its event. */
    public void reportData(String data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decrypt("", ""), data);
        reportEvent(StringDecryptor.decrypt("", ""), params);
    }

    public void onAdClosed(String placement) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decrypt("", ""), placement);
        reportEvent(StringDecryptor.decrypt("", ""), params);
    }

    private static void event(String tag, String name) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decrypt("", ""), tag);
        params.put(StringDecryptor.decrypt("", ""), name);
        AdManager.getInstance().onEvent2(StringDecryptor.decrypt("", ""), params);
    }

    @Override
    public void trackShow(String data, String tag, String name) {
        event(tag, name);
    }

    @Override
    public void trackClick(String data, String tag, String name) {
        event(tag, name);
    }

    @Override
    public void trackClose(String data, String tag, String name) {
        event(tag, name);
    }

    @Override
    public void trackError(String data, String tag, String name, int code, String message) {
        AdManager.getInstance().onError(message);
    }

    @Override
    public void trackReward(String data, String tag, String name, boolean result, int code) {
        event(tag, name);
    }

    @Override
    public void trackLoadFailure(String data, String tag, String name, int code, String message) {
        AdManager.getInstance().onError(message);
    }

    @Override
    public void trackLoad(String data, String tag, String name) {
        event(tag, name);
    }

    @Override
    public void trackImpression(String data, String tag, String name) {
        AdManager.getInstance().onWarning(name);
    }
}
