/*
 * Carries one request's settings from AdLauncher.requestAd into AdHelper's permission check and
 * acts on its answer.
 */
package pelnorix;

import com.ixtefen.app.net.callback.ResponseCallback;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.aa.ui.view.DialogLoading;
import com.ixtefen.game.listener.ActionCallbacks;

public class AdLoadCallback implements ResponseCallback<Boolean> {
    public final ActionCallbacks callbacks;
    public final boolean showDialog;
    /**
     * tracked receives requestAd's keepInstall flag.
     */
    public final boolean tracked;
    public final String placementId;

    public AdLoadCallback(ActionCallbacks callbacks, boolean showDialog, boolean tracked, String placementId) {
        this.callbacks = callbacks;
        this.showDialog = showDialog;
        this.tracked = tracked;
        this.placementId = placementId;
    }

    @Override
    public void onResult(Boolean isAllowed) {
        // An allowed request hands off to the offer wall with an AdCloseListener. A denied one
        // ends through the caller's onAdClosed or through the default loading, pay and empty-event
        // cleanup.
        if (isAllowed) {
            OfferWallManager.INSTANCE.work(AdLauncher.getOwner(), new AdCloseListener(this));
        } else {
            if (callbacks != null) {
                callbacks.onAdClosed();
            } else {
                DialogLoading.DialogLoadingHolder.dismiss();
                PaySdk.markPayReady();
                OfferWallManager.INSTANCE.reportEmptyEvent();
            }
        }
    }
}
