package game;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.fyber.fairbid.ads.OfferWall;
import com.fyber.fairbid.ads.offerwall.OfferWallError;
import com.fyber.fairbid.ads.offerwall.OfferWallListener;


/**
 * The DT offer wall the server can pick for the bridge's showOfferWall: init starts the DT
 * offer-wall SDK (com.fyber.OfferWallSdk, through the OfferWall entry point) with the app id from
 * the offer config, show opens its offer wall on the screen in front.
 */
public final class DtOfferWall {

    private static final String TAG = "DtOfferWall";
    private static final OfferWallListener LISTENER = new OfferWallListener() {
        @Override
        public void onShow(String placementId) {
            Log.d(TAG, "offer wall shown");
        }

        @Override
        public void onShowError(String placementId, OfferWallError error) {
            Log.w(TAG, "offer wall not shown: " + error);
        }

        @Override
        public void onClose(String placementId) {
            Log.d(TAG, "offer wall closed");
        }
    };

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
        if (!TextUtils.isEmpty(this.appId)) {
            OfferWall.start(activity, this.appId, LISTENER);
        }
    }

    public boolean isReady() {
        return activity != null && !activity.isFinishing() && !TextUtils.isEmpty(appId);
    }

    /** @return whether the wall could open */
    public boolean show() {
        if (!isReady()) {
            return false;
        }
        // the bridge names no placement: the app's offer wall
        OfferWall.show("");
        return true;
    }
}
