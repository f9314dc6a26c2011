package com.ixtefen.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.elrovik.animalcrushmatch.StringDecryptor;
import com.ixtefen.app.outside.TestSdkCore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app web page loads the page it is given under its title and closes on back. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** SdkCore started as the game bridge starts it. */
    @Before
    public void startSdkCore() {
        TestSdkCore.start();
    }

    @Test
    public void loadsGivenPageAndClosesOnBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // title and link stand under one hidden key: the page gets what it is given under it
        intent.putExtra(StringDecryptor.decrypt("", ""), "http://127.0.0.1/help");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.binding.titleBar.getRoot().getVisibility());
        assertEquals("http://127.0.0.1/help", activity.binding.titleBar.titleText.getText().toString());
        assertEquals("http://127.0.0.1/help", shadowOf(activity.binding.webView).getLastLoadedUrl());

        activity.binding.titleBar.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTitleHidesTheBarAndLoadsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.binding.titleBar.getRoot().getVisibility());
        assertEquals(null, shadowOf(activity.binding.webView).getLastLoadedUrl());
    }
}
