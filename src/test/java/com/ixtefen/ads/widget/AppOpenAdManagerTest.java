package com.ixtefen.ads.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.ixtefen.ads.AdManager;
import com.ixtefen.ads.bean.AdConfig2;
import com.ixtefen.ads.listener.AdCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app-open ad at launch: whatever the ad does, the caller is told to go on or that the ad closed. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdManagerTest {

    @After
    public void tearDown() {
        AppOpenAdManager.instance = null;
        AdManager.getInstance().setAdConfig(null);
        // SPUtils keeps its preferences across tests: drop what the blank keys got
        SPUtils.getInstance().clear(true);
    }

    @Test
    public void aLaunchAfterAnEarlierDisplayedAdStillLetsTheCallerGoOn() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // one launch ad a day, the other ads off
        AdConfig2 config = new AdConfig2();
        config.getSplashStrategy().setMinCount(1);
        AdManager.getInstance().setAdConfig(config);
        // what an earlier launch in this process leaves once its ad was displayed
        AppOpenAdManager manager = AppOpenAdManager.getInstance();
        manager.adShowing = true;
        manager.adDisplayed = true;

        List<String> told = new ArrayList<>();
        manager.showAdOnLaunch(activity, 0, "", new AdCallback() {
            @Override
            public void onShow() {
                told.add("show");
            }

            @Override
            public void onClick() {
                told.add("click");
            }

            @Override
            public void onClose() {
                told.add("close");
            }
        });

        // the stand-in SDK has no fill: after the three-second wait the caller goes on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Collections.singletonList("click"), told);
    }
}
