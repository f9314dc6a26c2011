package pelnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.ixtefen.aa.ui.dialog.CheckInDaojuDialog;
import com.ixtefen.aa.ui.dialog.CheckInDialog;
import com.ixtefen.app.bean.other.Catalog;
import com.ixtefen.app.bean.other.Record;
import com.ixtefen.app.model.DailyLimitManager;
import com.ixtefen.app.outside.SdkCore;
import com.ixtefen.cc.outside.GameSdkManager;
import com.ixtefen.game.listener.OnGameListener;
import com.tencent.mmkv.MMKV;

import melvovel.MmkvStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The game opens the daily check-in; a plain day checks in at once and offers its item. */
@RunWith(RobolectricTestRunner.class)
public class CheckInControllerTest {

    private final List<String> gameCalls = new ArrayList<>();
    private ComponentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        MMKV.initialize(activity);
        MmkvStore.instance = null; // a store of this test's app, not one an earlier test left
        SdkCore.application = activity.getApplication();
        SdkCore.setInstance(SdkCore.create());
        PaySdk.attach(activity, activity);
        GameSdkManager.getInstance().setGameListener((OnGameListener) Proxy.newProxyInstance(
                OnGameListener.class.getClassLoader(), new Class<?>[]{OnGameListener.class},
                (proxy, method, args) -> {
                    gameCalls.add(method.getName() + (args == null ? "" : ":" + args[0]));
                    return null;
                }));
        CheckInController.dialogShowing = false;
        CheckInController.moreMode = false;
        DailyLimitManager.INSTANCE.getItems().clear();
        for (int day = 1; day <= 7; day++) {
            DailyLimitManager.INSTANCE.getItems().add(record(day, day == 7));
        }
    }

    @After
    public void tearDown() {
        DailyLimitManager.INSTANCE.getItems().clear();
        MmkvStore.instance = null;
        CheckInController.dialogShowing = false;
    }

    private static Record record(int day, boolean adDay) {
        Catalog.Tag tag = new Catalog.Tag();
        tag.setLabel("");
        tag.setCount(day);
        Catalog.Section section = new Catalog.Section();
        section.setEnabled(adDay);
        section.setTags(Collections.singletonList(tag));
        Record record = new Record();
        record.setTitle(String.valueOf(day));
        record.setSection(section);
        return record;
    }

    @Test
    public void plainDayChecksInAndShowsItsItem() {
        CheckInController.showCheckInDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();

        CheckInDialog dialog = CheckInController.getCheckInDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.binding.checkInButton.getVisibility());
        assertEquals(View.GONE, dialog.binding.bonusIcon.getVisibility());
        // a second call while the dialog is up opens nothing new
        CheckInController.showCheckInDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialog, CheckInController.getCheckInDialog());

        dialog.binding.checkInButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(gameCalls.contains("cIS:true"));
        assertTrue(gameCalls.contains("aB:1"));
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof CheckInDaojuDialog);
        assertEquals("1", ((CheckInDaojuDialog) latest).binding.countText.getText().toString());

        dialog.binding.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(CheckInController.dialogShowing);
    }

    @Test
    public void resetCountdownStopsAtZero() {
        DailyLimitManager.INSTANCE.setSecondsUntilReset(2);
        DailyLimitManager.INSTANCE.startCountdown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, DailyLimitManager.INSTANCE.getSecondsUntilReset());
    }
}
