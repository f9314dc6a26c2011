package game;

import android.app.Activity;
import android.text.TextUtils;


/**
 * The DT offer wall the server can pick for the bridge's showOfferWall: init with the app id from the
 * offer config, show on the screen it was given. The DT offer-wall SDK itself (com.fyber.OfferWallSdk)
 * is not in the build yet ([I]); until it is, show() opens nothing.
 */
public final class DtOfferWall {

    private static DtOfferWall instance;
    private Activity activity;
    private String appId = "";

    public static synchronized DtOfferWall getInstance() {
        if (instance == null) {
            instance = new DtOfferWall();
        }
        return instance;
    }

    public void init(Activity activity, String appId) {
        this.activity = activity;
        this.appId = appId == null ? "" : appId;
    }

    public boolean isReady() {
        return activity != null && !activity.isFinishing() && !TextUtils.isEmpty(appId);
    }

    /** @return whether the wall could open */
    public boolean show() {
        return false;
    }
}
