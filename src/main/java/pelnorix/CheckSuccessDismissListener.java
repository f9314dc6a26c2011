package pelnorix;

import android.content.DialogInterface;

import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.aa.ui.view.DialogLoading.DialogLoadingHolder;
import com.ixtefen.cc.outside.GameSdkManager;
import com.elrovik.animalcrushmatch.StringDecryptor;

public class CheckSuccessDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        String tag = StringDecryptor.decrypt("", "");
        String key = StringDecryptor.decrypt("", "");
        String desc = StringDecryptor.decrypt("", "");
        
        String.valueOf(CheckInController.pendingReward);
        if (CheckInController.pendingReward > 0) {
            OfferWallManager.INSTANCE.formatAmount(CheckInController.pendingReward, true);
        }
        DialogLoadingHolder.dismiss();
        GameSdkManager.getInstance().getGameListener().fMT();
        RewardManager.settleRewards();
    }
}
