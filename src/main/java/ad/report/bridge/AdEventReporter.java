package ad.report.bridge;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.ixtefen.ads.AdManager;
import com.milavia.ad.sdk.AdEventTracker;

import java.util.HashMap;

/**
 * The app's tracker of the ad SDK's lifecycle events: impressions and errors go to AdManager's own
 * callbacks, the rest to its event callback with the ad's tag and name as parameters.
 */
public class AdEventReporter implements AdEventTracker {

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
