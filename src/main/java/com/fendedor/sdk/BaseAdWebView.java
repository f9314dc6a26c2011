/*
 * Configures a WebView for ad content: it hides scroll bars, enables JavaScript without automatic
 * window opening, disables plugins and caching, and computes an initial zoom percentage. For
 * ScalableWebView instances the percentage comes from comparing the display size in dp with
 * contentWidth and contentHeight; other instances use overview mode instead. The constructor runs
 * initView, so the first applySettings pass sees the field defaults, and the scale is only
 * recomputed when applySettings runs again.
 */
package com.fendedor.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class BaseAdWebView extends WebView {

    /** The initial scale value of the WebView */
    public Integer initialScale;
    public AdWebViewClient client;
    public int contentWidth;
    public int contentHeight;
    public String domain;
    public String extraData = "";

    /**
     * Initialises some default values and settings to this WebView.
     */
    public void initView() {
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setFocusable(true);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        applySettings();
    }

    /**
     * Applies the initial scale and the general settings to this WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void applySettings() {
        WebSettings webSettings = getSettings();
        int displayWidth = 0;
        int displayHeight = 0;
        if (getContext() != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            displayWidth = DisplayUtils.getScreenWidth(wm);
            displayHeight = DisplayUtils.getScreenHeight(wm);
        }

        if (this instanceof ScalableWebView) {
            // The screen size is divided by density so it can be compared with the content size,
            // e.g. 1080x1920 at density 3 gives 360x640.
            double displayDpWidth = displayWidth / getDensity();
            double displayDpHeight = displayHeight / getDensity();

            // compares the aspect ratios of the content and the display
            boolean contentNarrower = (double) contentWidth / (double) contentHeight <= (double) displayWidth /
                    (double) displayHeight;

            // When the content fits both ways, the scale is the width ratio as a whole percent:
            // content 320 wide on 360 gives (int) 112.5 = 112. A zero width falls back to 100.
            if (displayDpWidth >= contentWidth && displayDpHeight >= contentHeight) {
                // the content fits into the display
                if (contentWidth == 0) {
                    setInitialScale(100);
                } else {
                    setInitialScale((int) (displayDpWidth / contentWidth * 100));
                }
            } else {
                // Here scale/adjustment reduces to the other dimension's ratio: narrower content
                // gets displayDpHeight/contentHeight, wider content gets
                // displayDpWidth/contentWidth. For content 400x300 on 360x640 (wider), scale is
                // about 2.133 and adjustment about 2.370, so the result is roughly 90.
                double scale;
                double adjustment;
                if (contentNarrower) {
                    scale = displayDpWidth / contentWidth;
                    adjustment = contentHeight * scale / displayDpHeight;
                } else {
                    scale = displayDpHeight / contentHeight;
                    adjustment = contentWidth * scale / displayDpWidth;
                }
                setInitialScale((int) (scale / adjustment * 100));
            }
        } else {
            webSettings.setLoadWithOverviewMode(true);
        }

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setPluginState(WebSettings.PluginState.OFF);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Wide viewport is on by default; on KitKat and later it is set again from initialScale
        // and kept only when that is unset or 100 or less.
        webSettings.setUseWideViewPort(true);

        // use KitKat settings
        if (DisplayUtils.isApiLevelAtLeast(Build.VERSION_CODES.KITKAT)) {
            getSettings().setSupportZoom(false);
            if (initialScale == null || initialScale <= 100) {
                webSettings.setUseWideViewPort(true);
            } else {
                webSettings.setUseWideViewPort(false);
            }
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            // use pre-KitKat settings
            getSettings().setSupportZoom(true);
        }
    }

    /**
     * Creates the WebView and applies its settings.
     *
     * @param context
     */
    public BaseAdWebView(Context context) {
        super(context);
        initView();
    }

    public double getDensity() {
        return getContext() != null ? getContext().getResources().getDisplayMetrics().density : 0.0;
    }

    /**
     * Converts the stored percentage to a factor string, e.g. 112 to "1.12"; returns null until a
     * scale has been set.
     */
    public String getInitialScaleValue() {
        return initialScale != null ? String.valueOf(initialScale / 100f) : null;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Records the percentage without calling the WebView implementation, so the value lives only
     * in initialScale and is read back through getInitialScaleValue.
     */
    @Override
    public void setInitialScale(int value) {
        this.initialScale = value;
    }
}
