package com.fendedor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.view.MotionEvent;

import com.fendedor.sdk.api.exceptions.SdkException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An MRAID HTML creative is wrapped and loaded, started once its page has finished, and its touches reach the ad's callback. */
@RunWith(RobolectricTestRunner.class)
public class MraidWebViewTest {

    @Test
    public void mraidCreativeLoadsStartsAndReportsTouches() {
        Application app = RuntimeEnvironment.getApplication();
        List<MraidWebView> preloaded = new ArrayList<>();
        List<Map<String, String>> touches = new ArrayList<>();
        AdCallback callback = new AdCallback() {
            @Override public void onError(SdkException error) { }
            @Override public void onShow() { }
            @Override public void onClose() { }
            @Override public void onTouchData(Map<String, String> touchData) { touches.add(touchData); }
            @Override public void reportDuration(long durationMillis) { }
        };
        AdViewImpl listener = new AdViewImpl(null, new AdInteractionHandler(callback));
        MraidWebView view = new MraidWebView(app, "<div id='ad'>ad</div>", 320, 50, preloaded::add, listener);
        view.setDomain("ads.example");
        view.setBaseJSInterface(new MraidInterface(app, view));
        view.mraidEnabled = true;

        view.loadAdContent();
        ShadowWebView shadow = shadowOf(view);
        ShadowWebView.LoadDataWithBaseURL page = shadow.getLastLoadDataWithBaseURL();
        assertEquals("http://ads.example/", page.baseUrl);
        assertTrue(page.data.startsWith("<html><head><meta name='viewport' content='width=device-width' />"));
        assertTrue(page.data.endsWith("<div id='ad'>ad</div></body></html>"));
        assertTrue(MraidConstants.supportsScript.contains("sms:false,tel:false"));
        assertTrue(MraidConstants.supportsScript.contains("inlineVideo:true"));

        // the finished page starts MRAID and tells the preload listener
        shadow.getWebViewClient().onPageFinished(view, page.baseUrl);
        assertEquals("mraid.onReady();", shadow.getLastEvaluatedJavascript());
        assertEquals("default", view.getMRAIDInterface().controller.stateHolder.state);
        assertEquals(1, preloaded.size());

        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 12, 22, 0));
        view.fireTouchEvent("click");
        assertTrue(view.clicked);
        assertEquals(1, touches.size());
        assertEquals("10.0,20.0", touches.get(0).get("down"));
        assertEquals("12.0,22.0", touches.get(0).get("up"));
    }

    @Test
    public void htmlCreativeLoaderBuildsTheContainerAndLoadsThePage() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout host = new FrameLayout(app);
        List<AdContainerView> created = new ArrayList<>();
        CreativeViewCallback callback = new CreativeViewCallback(host) {
            @Override
            public void onViewCreated(MraidWebView oldView, AdContainerView view, UnitValue creative) {
                created.add(view);
                host.addView(view);
            }
        };
        TouchTracker creative = new TouchTracker();
        MraidWebView old = new MraidWebView(app, null, null);
        new HtmlCreativeLoader(creative, new UnitValue("http://127.0.0.1/creative.html"), old, callback).run();

        AdContainerView container = created.get(0);
        assertEquals(container, creative.adView);
        assertEquals(container.webView, container.getChildAt(0));
        assertEquals("http://127.0.0.1/creative.html", shadowOf(container.webView).getLastLoadedUrl());
        // a link handed to another app closes the creative
        container.webView.webViewClient.listener.onClose();
        assertEquals(0, host.getChildCount());
    }
}
