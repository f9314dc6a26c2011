/*
 * Acts on the offer wall's toggle for an allowed ad request. When the toggle is active, the
 * request ends through the caller's onAdClosed or through the default loading and pay cleanup, and
 * an event is logged. When it is inactive, the shared RewardManager state is reset, AdLauncher
 * gets a fresh Profile, the loading flag is set and a ShowAdTask is posted to the UI thread.
 */
package pelnorix;

import com.ixtefen.app.bean.other.Profile;
import com.ixtefen.app.listener.ToggleListener;
import com.ixtefen.aa.ui.view.DialogLoading;
import com.ixtefen.app.utils.UiThreadUtils;
import com.ixtefen.ads.AdManager2;

import common.EventReporter;
import com.elrovik.animalcrushmatch.StringDecryptor;

public class AdCloseListener implements ToggleListener {
    public final AdLoadCallback loadCallback;

    public AdCloseListener(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onToggle(boolean active) {
        if (active) {
            if (loadCallback.callbacks != null) {
                loadCallback.callbacks.onAdClosed();
            } else {
                DialogLoading.DialogLoadingHolder.dismiss();
                PaySdk.markPayReady();
            }
            EventReporter.logEvent(StringDecryptor.decrypt("",""), null);
            return;
        }
        // Resetting here means each shown ad starts with adState 0 and no leftover results when
        // AdEventListener reads them.
        RewardManager.hasPendingReward = false;
        RewardManager.nonBoxResult = null;
        RewardManager.boxResult = null;
        RewardManager.adLoaded = false;
        RewardManager.extraValue = 0.;
        RewardManager.adState = 0;

        AdLauncher.setAdInfo(new Profile());
        AdManager2.setLoading(true);
        UiThreadUtils.runOnUiThread(new ShowAdTask(this));
    }
}
