package com.ixtefen.tech;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import app.core.common.util.AppContextHolder;

import com.ixtefen.cc.outside.GameSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * The app's start. Robolectric cannot host the manifest's application through @Config(application = ...):
 * its onCreate throws at the hidden activity-service name, and an exception there fails the runner
 * before the test runs. So the test builds the real class on the test's base context itself.
 */
@RunWith(RobolectricTestRunner.class)
public class OutcastTechAppTest {

    @Test
    public void startStopsAtTheHiddenServiceNameBeforeTheContextHolders() throws Exception {
        OutcastTechApp app = new OutcastTechApp();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
        AppContextHolder.context = null;

        // getSystemService(<hidden>) is null: the main-process check cannot run
        assertThrows(NullPointerException.class, app::onCreate);
        assertNull(AppContextHolder.context);
    }

    @Test
    public void coreInitRegistersTheGameBridgeBeforeTheSdksStart() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        try {
            OutcastCore.getInstance().init(app);
        } catch (RuntimeException stop) {
            // the SDK core refuses the blank (hidden) server URL
        }
        assertNotNull(GameSdkManager.getInstance().getGameListener());
    }
}
