/*
 * Stand-in for the FairBid SDK's Test Suite activity: the host the SDK's own fragments are shown in
 * (R.id.fragment_frame). It opens on the splash screen, which slides in once, and moves on to the
 * main screen (with the app id the SDK was started with) once the SDK is started and its network
 * adapters have started.
 */
package com.fyber.fairbid.sdk.testsuite.views;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.fyber.SdkStarter;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.sdk.R;
import com.fyber.offerwall.SlideInListener;
import com.fyber.offerwall.SplashScreenFragment;
import com.fyber.offerwall.TestSuiteMainFragment;

public class TestSuiteActivity extends Activity {
    /** Set by SlideInListener once the splash screen has slid in. */
    public boolean splashAnimated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fb_activity_test_suite);
        if (savedInstanceState == null) {
            View frame = findViewById(R.id.fragment_frame);
            frame.addOnLayoutChangeListener(new SlideInListener(this, frame));
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_frame, new SplashScreenFragment())
                    .commit();
            if (SdkStarter.isSdkStarted()) {
                ServiceLocator.INSTANCE.getAdapterPool().getStartAdaptersFuture()
                        .addListener(this::showMainScreen, ServiceLocator.INSTANCE.getMainThreadExecutor());
            }
        }
    }

    private void showMainScreen() {
        if (isFinishing()) {
            return;
        }
        TestSuiteMainFragment mainFragment = new TestSuiteMainFragment();
        Bundle arguments = new Bundle();
        arguments.putString("FB_APPID", SdkStarter.getAppId());
        mainFragment.setArguments(arguments);
        getFragmentManager().beginTransaction().replace(R.id.fragment_frame, mainFragment).commitAllowingStateLoss();
    }
}
