/*
 * Shows a preloaded HTML ad full screen. onCreate reads the token, id and url extras, takes the
 * WebView for that id from WebViewCache (loading it first if absent), detaches it from any old
 * parent, exposes this activity to page scripts and builds the layout. Once the page reaches
 * progress 100, a 15-second countdown starts and the AdCallback from BridgeRegistry gets onShow.
 * When the countdown ends, a close button appears and back can close the screen. Touches are
 * recorded into touchData and sent through the bridge when navigation follows the load. onDestroy
 * reports the close, removes the token and the id from both registries, and destroys the WebView.
 */
package com.fendedor.sdk.h5.inter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fendedor.sdk.AdCallback;
import com.fendedor.sdk.AppContext;
import com.fendedor.sdk.BridgeRegistry;
import com.fendedor.sdk.R;
import com.fendedor.sdk.WebViewCache;
import com.fendedor.sdk.api.exceptions.SdkException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BwInterPreLoadActivity extends Activity {
    /**
     * Taken from WebViewCache in onCreate and destroyed in onDestroy; stays null when the cache
     * has nothing for adId.
     */
    public WebView webView;
    public String adId;
    /**
     * Key for BridgeRegistry; the same key is removed from the registry on destroy.
     */
    public String token;
    public AdCallback bridge;
    /**
     * Set once the page is complete, either already in setupViews or later in onPageFinished, so
     * the countdown starts at most once; it also gates touch reporting.
     */
    public boolean pageLoaded = false;
    /**
     * Set in onDestroy so late page and timer callbacks do nothing.
     */
    public boolean destroyed = false;
    public ImageView closeButton;
    public TextView countdownView;
    public RelativeLayout container;
    /**
     * Becomes true only when the countdown finishes; until then back presses never close the
     * screen.
     */
    public boolean closeEnabled = false;
    public CountDownTimer timer;

    /**
     * Cleared on each ACTION_DOWN and completed on ACTION_UP; the map itself is passed to
     * bridge.onTouchData.
     */
    public final Map<String, String> touchData = new HashMap<>();
    /**
     * Wall-clock time of the last ACTION_DOWN, used to compute the "ts" press duration in
     * milliseconds.
     */
    public long touchTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inter_preload);

        try {
            token = getIntent().getStringExtra("token");
            adId = getIntent().getStringExtra("id");
            String url = getIntent().getStringExtra("url");
            WebView cachedView;
            // Loads the web view into the shared cache if it is not there yet.
            synchronized (WebViewCache.class) {
                // The check, the load and the read share the WebViewCache.class lock, which
                // onDestroy also takes when it removes the entry.
                Map<String, WebView> webViews = WebViewCache.webViews;
                if (webViews.get(adId) == null) {
                    WebViewCache.load(getApplicationContext(), url, adId);
                }
                // Read again after the load; it can still be null if no view was stored for adId,
                // and that case is handled below.
                cachedView = webViews.get(adId);
            }
            webView = cachedView;
            bridge = BridgeRegistry.get(token);
            // With no view there is nothing to show, so the error "web null" is reported and the
            // activity closes.
            if (webView == null) {
                if (bridge != null) {
                    bridge.onError(new SdkException("SDK internal error", "web null"));
                }
                finish();
                return;
            }
            // A cached view may still be attached to an earlier layout, and a View can have only
            // one parent, so it must be detached before setupViews adds it.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            addJsBridge();
            setupViews();

        } catch (Exception e) {
            // Fetched again because the exception may have been thrown before the bridge was
            // assigned above.
            bridge = BridgeRegistry.get(token);
            if (bridge != null) {
                bridge.onError(new SdkException("SDK internal error", String.valueOf(e)));
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        cancelTimer();

        // The bridge hears onClose however the activity ends, including the early finish when no
        // WebView was found.
        if (bridge != null) {
            bridge.onClose();
        }
        Map<String, AdCallback> bridges = BridgeRegistry.bridges;
        // Removal synchronizes on the registry map itself.
        synchronized (bridges) {
            bridges.remove(token);
        }
        // Null when onCreate ended early; cleared afterwards so nothing else touches the destroyed
        // view.
        if (webView != null) {

            webView.clearHistory();
            webView.clearCache(true);
            webView.clearView();
            webView.destroy();
            webView = null;
        }
        // Dropping the entry means the next show for this adId loads a new view instead of reusing
        // the destroyed one.
        synchronized (WebViewCache.class) {
            WebViewCache.webViews.remove(adId);
        }
    }

    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Page events can still arrive after onDestroy, when the views are gone.
            if (destroyed) {
                return;
            }

            // onPageFinished can fire more than once, for example on redirects; the progress check
            // and the flag limit the countdown to the first completed load.
            if (view.getProgress() == 100 && !pageLoaded) {
                pageLoaded = true;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                container.addView(countdownView, params);
                startCountdown();
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
            if (destroyed) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            // A navigation after the page has loaded counts as a click; report the last touch.
            if (pageLoaded && bridge != null) {
                // Sent on every navigation after the load, including plain web links, with
                // whatever the last touch stored; the map is empty if no touch happened yet.
                bridge.onTouchData(touchData);
            }

            // On older versions every navigation falls through to the default handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String url = request.getUrl().toString();
                try {
                    // Store links open in an external app; NEW_TASK is needed because the start
                    // goes through the application context, and returning true stops the WebView
                    // from loading them.
                    if (url.startsWith("market:") || url.startsWith("https://play.google.com/store/") || url.startsWith("http://play.google.com/store/")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                        return true;
                    }
                    // Plain http and https get the default result, so the WebView loads the page
                    // itself.
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                    // Any other scheme opens only when it resolves to an exported activity, and
                    // returning true keeps the WebView from ever loading it; clearing the
                    // component and selector leaves the target to that resolution.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    ActivityInfo info = intent.resolveActivityInfo(getApplicationContext().getPackageManager(), 0);
                    if (info != null && info.exported) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                    }
                    return true;
                } catch (Throwable ignore) {
                    return true;
                }
            }

            return super.shouldOverrideUrlLoading(view, request);
        }
    };


    public final void setupViews() {
        container = findViewById(R.id.container);
        // The WebView fills the container, and the countdown and close button are later layered
        // above it.
        container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        closeButton = new ImageView(this);
        closeButton.setImageResource(R.drawable.ic_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() leads to onDestroy, which sends onClose and destroys the view.
                finish();
            }
        });

        countdownView = new TextView(this);
        countdownView.setPadding(0, 15, 0, 15);
        countdownView.setTextSize(12);
        countdownView.setTextColor(getResources().getColor(R.color.countdown_text));
        countdownView.setGravity(Gravity.CENTER_HORIZONTAL);
        countdownView.setBackgroundColor(getResources().getColor(R.color.countdown_background));

        // A preloaded page may already be complete; in that case the countdown starts now, and
        // otherwise onPageFinished starts it.
        pageLoaded = webView.getProgress() == 100;
        if (pageLoaded) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            container.addView(countdownView, params);
            startCountdown();
        }

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: a press at (100.0, 200.0) released 120 ms later stores down
                // "100.0,200.0", the up position and ts "120".
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchData.clear();
                    float downX = event.getRawX();
                    float downY = event.getRawY();
                    touchTime = System.currentTimeMillis();
                    touchData.put("down", downX + "," + downY);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float upX = event.getRawX();
                    float upY = event.getRawY();
                    touchData.put("up", upX + "," + upY);
                    touchData.put("press", String.valueOf(event.getPressure()));
                    touchData.put("size", String.valueOf(event.getSize()));
                    touchData.put("tooltype", String.valueOf(event.getToolType(0)));
                    touchData.put("deviceid", String.valueOf(event.getDeviceId()));
                    touchData.put("source", String.valueOf(event.getSource()));
                    touchData.put("ts", String.valueOf(System.currentTimeMillis() - touchTime));
                }
                // Returning false lets the WebView still handle the touch.
                return false;
            }
        });
        webView.setWebViewClient(webViewClient);
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to any app that can view the URL; if none exists, the
                // download is ignored.
                Uri webpage = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignore) {
                }
            }
        };
        webView.setDownloadListener(downloadListener);
    }


    public void addJsBridge() {
        if (webView != null) {
            // Page scripts can call this activity's @JavascriptInterface methods (close,
            // openBrowser, openWebview) under the name "FendeDor".
            webView.addJavascriptInterface(this, "FendeDor");
        }
    }

    public final void placeCloseButton() {
        // The close button sits at the top left, with margins of 50 and 100 pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin = 50;
        params.topMargin = 100;

        container.addView(closeButton, params);
    }


    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startCountdown() {
        // Cancels any earlier timer so two countdowns never run at once; with the pageLoaded
        // guard, onShow is normally sent once per activity.
        if (timer != null) {
            timer.cancel();
        }
        if (bridge != null) {
            bridge.onShow();
        }

        // Example: the text starts at 15; a tick at 14999 ms left shows 14 because integer
        // division truncates.
        countdownView.setText(getResources().getString(R.string.countdown_format, 15));

        // The close button only appears once the countdown has finished.
        timer = new CountDownTimer(15000, 1000) {
            public void onTick(long millisUntilFinished) {
                int secondsLeft = (int) (millisUntilFinished / 1000);
                countdownView.setText(getResources().getString(R.string.countdown_format, secondsLeft));
            }

            public void onFinish() {
                // The timer can outlive the activity, since cancelTimer runs only in onDestroy.
                if (destroyed) {
                    return;
                }
                countdownView.setVisibility(View.GONE);
                closeEnabled = true;
                placeCloseButton();
            }
        }.start();
    }

    @JavascriptInterface
    public void close() {
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        try {
            Intent intent;
            if (url.startsWith("intent")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }

            if (intent != null) {
                if (isHuawei()) {
                    intent.setPackage(getDefaultBrowserPackage());
                }
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            AppContext.getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void openWebview(String url) {
    }


    public static String getDefaultBrowserPackage() {
        String ret = null;
        List<String> browserList = new ArrayList<>();
        Intent defaultBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        ResolveInfo resolveInfo = AppContext.getContext().getPackageManager().resolveActivity(defaultBrowserIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            ret = resolveInfo.activityInfo.packageName;
        }
        if (ret == null || ret.equals("android")) {
            String tmp = null;
            String tmp2 = null;
            List<ResolveInfo> resolveInfoList = AppContext.getContext().getPackageManager().queryIntentActivities(defaultBrowserIntent, 0);
            for (ResolveInfo info : resolveInfoList) {
                // Handlers from system apps go to tmp, and the others go to tmp2 and browserList.
                if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    tmp = info.activityInfo.packageName;
                } else {
                    tmp2 = info.activityInfo.packageName;
                    browserList.add(tmp2);
                }
            }
            if (browserList.contains("com.android.chrome")) {
                ret = "com.android.chrome";
            } else {
                ret = tmp != null ? tmp : ret;
                ret = tmp2 != null ? tmp2 : ret;
            }
        }
        return ret;
    }

    public static boolean isHuawei() {
        // Compares Build.MANUFACTURER case-insensitively.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history; otherwise it closes the screen only
        // after the countdown and is ignored before it.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (closeEnabled) {
                super.onBackPressed();
            }
        }
    }
}
