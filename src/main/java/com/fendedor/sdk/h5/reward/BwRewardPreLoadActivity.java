/*
 * Shows a full-screen rewarded web ad in a WebView taken from a shared cache keyed by request id,
 * loading it into the cache first when the entry is missing. onCreate looks up the callback
 * registered under the token, detaches the WebView from any old parent, exposes this activity to
 * page script and builds the views. Once the page reaches full progress, either already in
 * setupViews or later in onPageFinished, a 30-second countdown reports onShow, then onReward, and
 * adds a close button. Touches on the WebView fill touchData, which is passed to the callback on
 * each navigation after load. onDestroy reports onClose, drops the callback and cache entry, and
 * destroys the WebView.
 */
package com.fendedor.sdk.h5.reward;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class BwRewardPreLoadActivity extends Activity {

    public RelativeLayout rootLayout;
    public WebView webView;
    public ImageView closeButton;
    public TextView countdownText;
    public String requestId;
    public String token;

    /**
     * Set once, the first time progress is seen at 100, so the countdown is started only once; it
     * also gates touch reporting on navigation.
     */
    public boolean pageLoaded = false;
    /**
     * Becomes true only when the countdown finishes; until then the back key cannot leave the
     * activity.
     */
    public boolean canClose = false;
    public AdCallback callback;
    public CountDownTimer countDownTimer;
    /**
     * Time of the latest ACTION_DOWN, used to compute the "ts" press duration on ACTION_UP.
     */
    public long touchDownTime;
    /**
     * Holds one gesture at a time: cleared on each down, completed on the matching up.
     */
    public final Map<String, String> touchData = new HashMap<>();

    /**
     * Set at the start of onDestroy so WebView and timer callbacks that arrive after teardown do
     * nothing.
     */
    public boolean destroyed = false;

    // WebViewClient
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
            // After onDestroy the WebView is being destroyed, so only default handling is used.
            if (destroyed) {
                return super.shouldOverrideUrlLoading(view, request);
            }
            // Touch data from the last gesture is reported before every navigation once the page
            // has loaded.
            boolean isPageLoadedCb = pageLoaded && callback != null;
            if (isPageLoadedCb) {
                callback.onTouchData(touchData);
            }
            // The request URL is inspected only on API 21 and up; lower levels get default
            // handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String url = request.getUrl().toString();
                try {
                    // Store links open in an external app; NEW_TASK is needed because the start
                    // goes through the application context, not this activity.
                    if (url.startsWith("market:")
                            || url.startsWith("https://play.google.com/store/")
                            || url.startsWith("http://play.google.com/store/")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                        return true;
                    } else if (url.startsWith("http://")
                            || url.startsWith("https://")) {
                        // Plain web links stay in the WebView, since the default handler lets it
                        // load them.
                        return super.shouldOverrideUrlLoading(view, request);
                    } else {
                        // Other schemes are started only if they resolve to an exported activity;
                        // true is returned either way so the WebView never tries to load the
                        // scheme itself.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        ActivityInfo activityInfo = intent.resolveActivityInfo(
                                getApplicationContext().getPackageManager(), 0);
                        if (activityInfo != null && activityInfo.exported) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(intent);
                        }
                        return true;
                    }
                } catch (Throwable ignored) {
                    return true;
                }
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (destroyed) {
                return;
            }
            // onPageFinished can fire more than once, and setupViews may already have added
            // countdownText; the pageLoaded check keeps it from being added twice, which would
            // throw because a view can have only one parent.
            if ((view.getProgress() == 100 && !pageLoaded)) {
                pageLoaded = true;
                RelativeLayout.LayoutParams timeParams = new RelativeLayout.
                        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                timeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rootLayout.addView(countdownText, timeParams);
                startCountdown();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bw_reward_preload);

        try {
            // token keys the callback in BridgeRegistry, id keys the WebView in WebViewCache, and
            // url is used only when the cache has no entry for id.
            token = getIntent().getStringExtra("token");
            requestId = getIntent().getStringExtra("id");
            String url = getIntent().getStringExtra("url");
            Context applicationContext = getApplicationContext();
            WebView tempWeb;
            // 取缓存的 WebView，没有则先预加载
            synchronized (WebViewCache.class) {
                Map<String, WebView> webViews = WebViewCache.webViews;
                if (webViews.get(requestId) == null) {
                    WebViewCache.load(applicationContext, url, requestId);
                }
                // The entry can still be null if loading did not store one; that case is handled
                // just below.
                tempWeb = webViews.get(requestId);
            }
            this.webView = tempWeb;

            callback = BridgeRegistry.get(token);

            // Without a WebView there is nothing to show, so the error is reported and the
            // activity closes.
            if (webView == null) {
                if (callback != null) {
                    callback.onError(new SdkException("SDK internal error", "web null"));
                }
                finish();
                return;
            }

            // A cached WebView may still be attached to another parent, and addView in setupViews
            // would throw unless it is detached first.
            if (webView.getParent() != null) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                parent.removeView(webView);
            }

            registerJsInterface();
            setupViews();
        } catch (Exception e) {
            // The callback is looked up again because the exception may have been thrown before it
            // was assigned above.
            callback = BridgeRegistry.get(token);
            if (callback != null) {
                callback.onError(new SdkException("SDK internal error", String.valueOf(e)));
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Flag and timer cancel come first so no tick, finish or page callback runs against the
        // torn-down views.
        destroyed = true;
        cancelTimer();

        if (callback != null) {
            callback.onClose();
        }

        // Removing the token under the map's own lock stops any later use of this callback through
        // the registry.
        Map<String, AdCallback> callbacks = BridgeRegistry.bridges;
        synchronized (callbacks) {
            callbacks.remove(token);
        }

        // webView is null when onCreate failed before the cache lookup returned one.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearView();
            webView.destroy();
            webView = null;
        }

        synchronized (WebViewCache.class) {
            // Removing the entry means a later request with the same id loads a fresh WebView.
            WebViewCache.webViews.remove(requestId);
        }
    }

    /**
     * The cached page may have finished loading before this activity existed, so progress is
     * checked here as well as in onPageFinished.
     */
    public final void setupViews() {
        rootLayout = findViewById(R.id.root_layout);

        // 将 WebView 添加进布局 (全屏填充)
        rootLayout.addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // 创建关闭按钮 (X)，但先不添加到视图
        closeButton = new ImageView(this);
        closeButton.setImageResource(R.drawable.ic_close);
        // The close button is built now but attached only by addCloseButton after the countdown
        // ends.
        closeButton.setOnClickListener(v -> finish());
        countdownText = new TextView(this);
        // Padding values are raw pixels, not density-scaled.
        countdownText.setPadding(0, 15, 0, 15);
        countdownText.setTextSize(12);
        countdownText.setTextColor(getResources()
                .getColor(R.color.countdown_text));
        countdownText.setGravity(Gravity.CENTER_HORIZONTAL);
        countdownText.setBackgroundColor(getResources()
                .getColor(R.color.countdown_background));

        pageLoaded = webView.getProgress() == 100;
        if (pageLoaded) {
            RelativeLayout.LayoutParams textParams = new RelativeLayout.
                    LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rootLayout.addView(countdownText, textParams);
            startCountdown();
        }

        webView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View vie, MotionEvent event) {
                        // Returning false below lets the WebView still receive every event, so
                        // recording does not block taps.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            touchData.clear();
                            float x = event.getRawX();
                            float y = event.getRawY();
                            touchDownTime = System.currentTimeMillis();
                            // Raw screen coordinates are stored as "x,y" text.
                            String down = x + "," + y;
                            touchData.put("down", down);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            float x = event.getRawX();
                            float y = event.getRawY();
                            String up = x + "," + y;
                            touchData.put("up", up);

                            touchData.put("press", String.valueOf(event.getPressure()));
                            touchData.put("size", String.valueOf(event.getSize()));
                            // Tool type is read for pointer index 0, the first finger only.
                            touchData.put("tooltype", String.valueOf(event.getToolType(0)));
                            touchData.put("deviceid", String.valueOf(event.getDeviceId()));
                            touchData.put("source", String.valueOf(event.getSource()));

                            long now = System.currentTimeMillis();
                            // Press duration in milliseconds, e.g. down at 1000 and up at 1180
                            // gives "180".
                            long timeStamp = now - touchDownTime;
                            touchData.put("ts", String.valueOf(timeStamp));
                        }
                        return false;
                    }
                }
        );

        webView.setWebViewClient(webViewClient);

        // 设置下载监听器
        DownloadListener downloadListener = new DownloadListener() {
            @Override
            public void onDownloadStart(
                    String url,
                    String userAgent,
                    String contentDisposition,
                    String mimetype,
                    long contentLength) {
                // Downloads are handed to any app that views the URL; if none exists the download
                // is dropped.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignore) {
                }
            }
        };
        webView.setDownloadListener(downloadListener);
    }

    public void registerJsInterface() {
        if (webView != null) {
            // Page script can call the @JavascriptInterface methods of this activity through the
            // name "FendeDor".
            webView.addJavascriptInterface(this, "FendeDor");
        }
    }

    /**
     * Places the close button at the top left with pixel margins of 50 and 100.
     */
    public final void addCloseButton() {
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageParams.leftMargin = 50;
        imageParams.topMargin = 100;
        rootLayout.addView(closeButton, imageParams);
    }

    // 取消计时器
    public final void cancelTimer() {
        // Nulling the field lets startCountdown and later calls tell that no timer is running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void startCountdown() {
        // Cancels any running timer so two countdowns never tick on the same text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (callback != null) {
            callback.onShow();
        }
        // Seconds; the timer below runs 30,000 ms with 1,000 ms ticks.
        int totalTime = 30;
        countdownText.setText(getResources()
                .getString(R.string.countdown_format, totalTime));
        // 创建并启动新的 CountDownTimer
        countDownTimer = new CountDownTimer(totalTime * 1000, 1000) {

            @Override
            public void onTick(long millisRemaining) {
                // Integer division truncates, so a tick at 29,400 ms shows 29.
                int secondsRemaining = (int) (millisRemaining / 1000);
                countdownText.setText(getResources()
                        .getString(R.string.countdown_format, secondsRemaining));
            }

            @Override
            public void onFinish() {
                // Cancelling in onDestroy normally stops this, but the guard keeps a late finish
                // from touching torn-down views.
                if (destroyed) {
                    return;
                }
                countdownText.setVisibility(View.GONE);
                // Reward is granted and the back key unlocked only when the full countdown has
                // run.
                canClose = true;
                if (callback != null) {
                    callback.onReward();
                }
                addCloseButton();
            }
        };
        // 启动计时
        countDownTimer.start();
    }

    @JavascriptInterface
    public void openWebview(String url) {
    }

    @JavascriptInterface
    public void close() {
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; at its start it exits only after the reward,
        // otherwise the press is ignored.
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (canClose) {
            super.onBackPressed();
        }

    }

    @JavascriptInterface
    public void openBrowser(String url) {
        try {
            Intent intent;
            // Strings starting with "intent" are parsed as intent URIs; anything else becomes a
            // plain VIEW intent.
            if (url.startsWith("intent")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            if (intent != null) {
                // On devices whose manufacturer matches the string below, the intent is pinned to
                // the browser package chosen by getDefaultBrowserPackage, which may be null.
                if (isHuawei()) {
                    intent.setPackage(getDefaultBrowserPackage());
                }
                // Browsable category and cleared component and selector make the intent resolve
                // like a link opened from a browser, not to an explicit component taken from the
                // URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Started through the app-wide context with NEW_TASK; any failure, including a null
            // url, is swallowed.
            AppContext.getContext().startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getDefaultBrowserPackage() {
        ArrayList<String> browserApps = new ArrayList<>();
        String browserPackage = null;
        ActivityInfo activityInfo;
        String scheme = "https://";
        // An https VIEW intent is used as the probe for which apps act as browsers.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(scheme));
        ResolveInfo resolveInfo = AppContext.getContext().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            browserPackage = resolveInfo.activityInfo.packageName;
        }

        // A package of "android" means the platform chooser, not a real browser, so all handlers
        // are listed instead.
        if (browserPackage == null || browserPackage.equals("android")) {
            List<ResolveInfo> list = AppContext.getContext()
                    .getPackageManager()
                    .queryIntentActivities(intent, 0);
            String systemBrowser = null;
            String firstBrowserApp = null;
            for (ResolveInfo resolveInfoItem : list) {
                activityInfo = resolveInfoItem.activityInfo;
                int resultFlags = activityInfo.applicationInfo.flags;
                // System handlers overwrite systemBrowser, so the last one seen is kept;
                // non-system handlers are collected, and firstBrowserApp ends up holding the last
                // one seen.
                if ((resultFlags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    systemBrowser = activityInfo.packageName;
                } else {
                    firstBrowserApp = activityInfo.packageName;
                    browserApps.add(firstBrowserApp);
                }
            }

            // The named package wins if it is a non-system handler; otherwise a non-system handler
            // overrides the system one, e.g. [systemA, appB, appC] gives appC, and systemA only
            // when no non-system handler exists.
            if (browserApps.contains("com.android.chrome")) {
                browserPackage = "com.android.chrome";
            } else {
                if (systemBrowser != null) {
                    browserPackage = systemBrowser;
                }
                if (firstBrowserApp != null) {
                    browserPackage = firstBrowserApp;
                }
            }
        }

        // Null when nothing handles the https probe.
        return browserPackage;
    }
}
