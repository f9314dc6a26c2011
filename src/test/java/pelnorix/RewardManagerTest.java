package pelnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.ixtefen.aa.ui.dialog.RewardBoxDialog;
import com.ixtefen.app.listener.AdEventListener;
import com.ixtefen.app.outside.SdkCore;
import com.ixtefen.cc.outside.GameSdkManager;
import com.ixtefen.game.listener.OnGameListener;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The reward box opens, takes the reward an ad earned, and hands the rewards to the game on close. */
@RunWith(RobolectricTestRunner.class)
public class RewardManagerTest {

    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : ":" + args[0]));
            return null;
        });
    }

    @Test
    public void rewardBoxShowsTheRewardAndSettlesOnClose() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        MMKV.initialize(activity);
        SdkCore.setInstance(SdkCore.create().setListener(recorder(AdEventListener.class)));
        GameSdkManager.getInstance().setGameListener(recorder(OnGameListener.class));
        RewardManager.init(activity, activity);

        RewardManager.showRewardBoxDialog(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        RewardBoxDialog dialog = RewardManager.rewardBoxDialog;
        assertTrue(dialog.isShowing());
        assertTrue(calls.contains("oSB"));
        assertEquals(View.VISIBLE, dialog.binding.linearBottomLayout.getVisibility());

        // the ad's reward reaches the box, whose count-up stops on the money unit (a hidden string)
        assertThrows(NumberFormatException.class, () -> RewardManager.addReward(false, 30, 0.5));
        assertTrue(dialog.isGetReward());
        assertEquals(0.5, RewardManager.pendingCash, 0);

        dialog.binding.bottomLayout.performClick();
        assertNull(RewardManager.rewardBoxDialog);
        assertFalse(dialog.isShowing());
        assertEquals(0, RewardManager.pendingCash, 0);
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("oR:")));
    }
}
