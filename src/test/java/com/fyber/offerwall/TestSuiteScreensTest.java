package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fyber.fairbid.sdk.R;
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import static org.robolectric.Shadows.shadowOf;

/** The Test Suite activity opens on its splash screen, slides it in, and the event bus timers move it on. */
@RunWith(RobolectricTestRunner.class)
public class TestSuiteScreensTest {

    @Test
    public void splashScreenRevealsProgressThenExtendedMessageAndCloses() {
        ActivityController<TestSuiteActivity> controller = Robolectric.buildActivity(TestSuiteActivity.class).setup();
        TestSuiteActivity activity = controller.get();
        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.fragment_frame);
        assertTrue(shown instanceof SplashScreenFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.splashAnimated);
        View splash = shown.getView();
        assertEquals(activity.getString(R.string.fb_ts_sdk_version, "3.43.0"),
                ((TextView) splash.findViewById(R.id.sdk_version)).getText().toString());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.progress_group).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.getResources().getInteger(R.integer.fb_splash_screen_min_duration)));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress_group).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.TestSuite_CloseImageButton).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.getResources().getInteger(R.integer.fb_splash_screen_extended_duration)));
        assertEquals(activity.getString(R.string.fb_ts_configuration_fetching_extended),
                ((TextView) splash.findViewById(R.id.progress_message)).getText().toString());

        splash.findViewById(R.id.TestSuite_CloseImageButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
