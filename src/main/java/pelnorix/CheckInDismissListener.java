package pelnorix;

import android.content.DialogInterface;

import com.ixtefen.cc.outside.GameSdkManager;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class CheckInDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        GameSdkManager.getInstance().getGameListener().oR(StringDecryptor.decrypt("", ""), PaySdk.formatAmount(), StringDecryptor.decrypt("", ""));
        CheckInController.dialogShowing = false;
    }
}
