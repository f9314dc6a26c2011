/*
 * Full-screen activity that shows an ad destination either as a video or as a web page, chosen by
 * the EXTRA_IS_VIDEO flag of the launching intent. onCreate reads the extras, looks up an
 * AdCallback session by token through BridgeRegistry and records a start time. The session later
 * receives the touch data collected by attachTouchTracker and, in onDestroy, how long the activity
 * stayed open. Web pages load in a WebView placed below an AdContentView header. onClose and
 * onRefresh are the AdWebViewListener callbacks, and the AdWebViewClient is built with this
 * activity as its listener. dispatchEvent sends local broadcasts tagged with the broadcast id.
 */
package com.fendedor.sdk.rendering.views.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fendedor.sdk.AdCallback;
import com.fendedor.sdk.AdContentView;
import com.fendedor.sdk.AdViewListener;
import com.fendedor.sdk.AdWebViewClient;
import com.fendedor.sdk.BridgeRegistry;

import java.util.HashMap;
import java.util.Map;

public final class AdBrowserActivity extends Activity implements AdWebViewClient.AdWebViewListener {
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_TOKEN = "EXTRA_TOKEN";
    public static final String EXTRA_HEAD_LANGUAGE = "EXTRA_HEAD_LANGUAGE";
    public static final String EXTRA_SHOULD_FIRE_EVENTS = "EXTRA_SHOULD_FIRE_EVENTS";
    public static final String EXTRA_IS_VIDEO = "EXTRA_IS_VIDEO";
    public static final String EXTRA_BROADCAST_ID = "EXTRA_BROADCAST_ID";

    /**
     * Null until showWebPage runs with a non-empty url; the video path never creates it, so code
     * that uses it checks for null first.
     */
    public WebView webView;
    /**
     * Created only by showVideo; the lifecycle methods check it for null so the web-page path is
     * unaffected.
     */
    public VideoView videoView;

    public String url;
    public String token;
    /**
     * Wall-clock milliseconds set in onCreate; onDestroy subtracts it to report how long the
     * activity was open.
     */
    public long startTime;
    /**
     * Looked up by token in onCreate and may be null, in which case touch and duration reports are
     * skipped.
     */
    public AdCallback session;
    public String headLanguage;

    /**
     * Time of the most recent ACTION_DOWN, used to compute the press duration stored under "ts".
     */
    public long lastTouchTime;
    /**
     * Reused across gestures: it is cleared on each ACTION_DOWN, filled on ACTION_UP, and then
     * handed to the session as the same map instance.
     */
    public final Map<String, String> touchData = new HashMap<>();

    /**
     * Defaults to -1 when the extra is absent; dispatchEvent sends it widened to long.
     */
    public int broadcastId;
    /**
     * Defaults to true; when false, dispatchEvent sends nothing.
     */
    public boolean shouldFireEvents;

    public AdContentView adView;

    /**
     * Fixed id given to the AdContentView so that the WebView's BELOW rule has an anchor.
     */
    private static final int ADVIEW_ID = 235799;
    public boolean isVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        // Must run before the isVideo branch, because url and isVideo come from the extras. With
        // no extras they keep their defaults (null and false), so the web path runs without
        // creating a WebView.
        readExtras(getIntent().getExtras());
        // Token and language are read directly from the intent, so they are set even when
        // readExtras returned early.
        token = getIntent().getStringExtra(EXTRA_TOKEN);
        headLanguage = getIntent().getStringExtra(EXTRA_HEAD_LANGUAGE);
        startTime = System.currentTimeMillis();
        session = BridgeRegistry.get(token);

        if (isVideo) {
            showVideo();
        } else {
            showWebPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) videoView.suspend();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) videoView.resume();
    }

    /**
     * Builds the web layout: -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the header takes its
     * natural height across the top and the WebView fills the rest. With an empty url no WebView
     * is created and only the header is added.
     */
    public final void showWebPage() {
        createAdView();

        LayoutParams bodyLayoutParams = new LayoutParams(-1, -1);

        LayoutParams layoutParams = new LayoutParams(-1, -2);
        if (!TextUtils.isEmpty(url)) {
            webView = new WebView(this);
            configureWebView();

            webView.setWebViewClient(new AdWebViewClient(this, headLanguage));
            webView.loadUrl(url);

            layoutParams = new LayoutParams(-1, -2);

            if (adView != null) {
                // The header's close button is shown only when a page is actually being loaded.
                adView.closeView.setVisibility(View.VISIBLE);
            }

            // Relies on the id that createAdView set on the header to place the WebView under it.
            bodyLayoutParams.addRule(RelativeLayout.BELOW, ADVIEW_ID);
        }

        RelativeLayout layout = new RelativeLayout(this);
        if (webView != null) layout.addView(webView, bodyLayoutParams);
        if (adView != null) layout.addView(adView, layoutParams);
        setContentView(layout);

        if (webView != null) attachTouchTracker(webView);
    }

    // Sends a local broadcast tagged with this browser's broadcast id
    public final void dispatchEvent(String action) {
        if (!shouldFireEvents) return;
        Context applicationContext = getApplicationContext();
        Intent intent = new Intent(action);
        // The id is stored as a long, so receivers must read it as a long extra; the default -1
        // arrives as -1L.
        intent.putExtra("BROADCAST_IDENTIFIER_KEY", (long) broadcastId);
        LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onClose() {
        // Finishing here leads to onDestroy, which destroys the WebView and reports the session
        // duration.
        finish();
    }

    @Override
    public void onRefresh() {
        if (adView != null) adView.refresh();
    }

    /**
     * Plays url as a video, centered in a layout that fills the window. The MediaController
     * supplies play and seek controls, and touch tracking is attached before playback starts.
     */
    public final void showVideo() {
        videoView = new VideoView(this);

        RelativeLayout layout = new RelativeLayout(this);
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(videoView, layoutParams);

        setContentView(layout);
        attachTouchTracker(videoView);

        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        // In web mode the default back behaviour is not run here; onKeyUp handles the back key
        // instead, walking back through WebView history first.
        if (isVideo) super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resources are released before the duration report. For example, a start of 10,000 ms and
        // a destroy at 25,000 ms reports 15,000.
        if (webView != null) webView.destroy();
        if (videoView != null) videoView.suspend();

        if (session != null) session.reportDuration(System.currentTimeMillis() - startTime);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back goes to the previous WebView page when there is one and finishes the activity once
        // history is empty. Returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }

        return false;
    }

    public final void readExtras(Bundle extras) {
        if (extras == null) return;
        // Defaults: no url, events enabled, web mode, broadcast id -1.
        url = extras.getString(EXTRA_URL, null);
        shouldFireEvents = extras.getBoolean(EXTRA_SHOULD_FIRE_EVENTS, true);
        isVideo = extras.getBoolean(EXTRA_IS_VIDEO, false);
        broadcastId = extras.getInt(EXTRA_BROADCAST_ID, -1);
    }

    /**
     * The anonymous AdViewListener implements no methods of its own, so the header gets no extra
     * callbacks from this activity.
     */
    public final void createAdView() {
        AdContentView adView = new AdContentView(this, new AdViewListener() {
        });
        adView.setId(ADVIEW_ID);
        this.adView = adView;
    }

    /**
     * Runs before any content is set: it gives the window a white background and hardware
     * acceleration.
     */
    public final void setupWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        window.setSoftInputMode(6);
    }


    /**
     * Records one gesture per press. ACTION_DOWN clears the map and stores the raw screen position
     * as "x,y" together with the time. ACTION_UP adds the release position, pressure, size, tool
     * type of the first pointer, device id, input source and "ts". Returning false never consumes
     * the touch, so scrolling and clicks still reach the view.
     */
    public final void attachTouchTracker(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchData.clear();
                    float x = event.getRawX();
                    float y = event.getRawY();
                    lastTouchTime = System.currentTimeMillis();
                    touchData.put("down",
                            x + "," + y);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    touchData.put("up",
                            x + "," + y);
                    touchData.put("press",
                            String.valueOf(event.getPressure()));
                    touchData.put("size",
                            String.valueOf(event
                                    .getSize()));
                    touchData.put("tooltype",
                            String.valueOf(
                                    event.getToolType(0)));
                    touchData.put("deviceid",
                            String.valueOf(event
                                    .getDeviceId()));
                    touchData.put(
                            "source",
                            String.valueOf(event
                                    .getSource()));
                    // Press duration in milliseconds; for example, a down at 5,000 ms and an up at
                    // 5,140 ms gives "140".
                    touchData.put("ts",
                            String.valueOf(System.currentTimeMillis()
                                    - lastTouchTime));

                    if (session != null) {
                        // The live map is passed, so its contents are replaced by the next press.
                        session.onTouchData(touchData);
                    }

                }

                return false;
            }
        });
    }
    /**
     * Must run after webView is created; with null it does nothing. JavaScript runs but cannot
     * open windows by itself, plugins are off and nothing is cached, so every load fetches fresh
     * content. Pinch zoom works without on-screen buttons, and wide viewport with overview mode
     * fits wide pages to the screen width.
     */
    public final void configureWebView() {
        if (webView == null) {
            return;
        }

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setPluginState(WebSettings.PluginState.OFF);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);

        settings.setUseWideViewPort(true);
    }
}
