package pelnorix;

import com.ixtefen.aa.ui.view.DialogLoading.DialogLoadingHolder;
import com.ixtefen.cc.outside.GameSdkManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class LoadingCancelCallback implements Function0<Unit> {
    @Override
    public Unit invoke() {
        DialogLoadingHolder.dismiss();
        GameSdkManager.getInstance().destroyAds();
        return null;
    }
}
