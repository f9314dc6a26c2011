package com.fyber.fairbid.sdk.testsuite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fyber.SdkStarter;
import com.fyber.fairbid.LocalServer;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.sdk.R;
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity;
import com.fyber.offerwall.AdapterStatus;
import com.fyber.offerwall.NetworkStatusFragment;
import com.fyber.offerwall.TestSuiteMainFragment;
import com.fyber.offerwall.TestSuiteNetworkListFragment;


import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Through the SDK's start: once the config (from a local config server) is loaded and its
 * networks' adapters have started, the Test Suite popup of a debuggable app opens the Test Suite,
 * whose splash moves on to the main screen with the app id; its networks list comes from the
 * adapters (the exchange's and the config's), and a network's row opens its detail screen, whose
 * headers name the network from its name string. Its own sandbox gives it an SDK no other
 * test started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fyber.fairbid.sdk.testsuite")
public class TestSuiteFlowTest {
    private static final String CONFIG = "{\"test_suite_popup\":true,\"networks\":[{\"name\":\"AdMob\"}]}";

    @Test
    public void popupOpensTestSuiteThroughMainScreenToNetworkDetail() throws Exception {
        ServerSocket server = LocalServer.configServer(CONFIG);
        try {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
            Activity game = controller.get();
            game.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            SdkStarter.start("app-5", game);
            controller.start().resume();
            ServiceLocator.INSTANCE.getAdapterStatusRepository().getReady().get(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();

            AlertDialog popup = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(game).getNextStartedActivity();
            assertEquals(TestSuiteActivity.class.getName(), opened.getComponent().getClassName());

            TestSuiteActivity testSuite = Robolectric.buildActivity(TestSuiteActivity.class, opened).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment main = testSuite.getFragmentManager().findFragmentById(R.id.fragment_frame);
            assertTrue(main instanceof TestSuiteMainFragment);
            assertEquals(testSuite.getString(R.string.fb_ts_main_screen_app_id_text, "app-5"),
                    ((TextView) main.getView().findViewById(R.id.app_id)).getText().toString());

            main.getView().findViewById(R.id.TestSuite_StatusFrame).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment networks = testSuite.getFragmentManager().findFragmentById(R.id.fragment_frame);
            assertTrue(networks instanceof TestSuiteNetworkListFragment);
            ListView list = networks.getView().findViewById(R.id.TestSuite_NetworkList);
            assertEquals("DT Exchange, AdMob", ((AdapterStatus) list.getItemAtPosition(0)).getName() + ", "
                    + ((AdapterStatus) list.getItemAtPosition(1)).getName());

            list.performItemClick(null, 1, 0);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment detail = testSuite.getFragmentManager().findFragmentById(R.id.fragment_frame);
            assertTrue(detail instanceof NetworkStatusFragment);
            assertEquals("AdMob", ((TextView) detail.getView().findViewById(R.id.TestSuite_Network_TitleLabel)).getText().toString());
        } finally {
            System.clearProperty("fairbid.config.endpoint");
            server.close();
        }
    }
}
