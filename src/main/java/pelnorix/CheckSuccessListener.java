package pelnorix;

import com.ixtefen.app.listener.LifecycleListener;
import com.ixtefen.app.utils.UiThreadUtils;
import com.ixtefen.ads.AdManager2;

public class CheckSuccessListener implements LifecycleListener {
    @Override
    public void onCreate() {
        CheckInController.rewardClaimable = true;
        CheckInController.startCheckIn(CheckInController.getCurrentActivity(), true, CheckInController.getRewardTask());
        
    }
    
    @Override
    public void onDestroy() {
        AdManager2.setAdEnabled(true);
    }
    
    @Override
    public void onVisibilityChanged(final boolean visible) {
        UiThreadUtils.getHandler().removeCallbacks(CheckInController.pendingFinishTask);
    }
}
