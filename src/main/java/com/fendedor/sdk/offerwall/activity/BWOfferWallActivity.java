/*
 * Shows the offer wall full screen in a web view shared through OfferWallWebUtils, reusing the
 * preloaded instance when there is one and loading the "url" extra only when it was not preloaded.
 * On destroy it tears the view down and notifies the ad unit's callback. It also clears the shared
 * static field, so the next show has to build a fresh view. Back presses walk the page history
 * before closing the activity.
 */
package com.fendedor.sdk.offerwall.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.fendedor.sdk.offerwall.OfferWallWebUtils;
import com.fendedor.sdk.offerwall.OfferWebView;
import com.fendedor.sdk.offerwall.ad.BWOfferWallAdUnit;

/***
 * 全屏offerWall
 */
public class BWOfferWallActivity extends Activity {
    public OfferWebView webView;
    public BWOfferWallAdUnit.AdUnitCallback adUnitCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(layout);

        try {
            // Captured at creation so that onDestroy notifies the ad unit that opened this
            // activity, even if the static listener is later reassigned.
            adUnitCallback = OfferWallWebUtils.listener;
            String linkUrl = getIntent().getStringExtra("url");

            // The application context is used because the web view lives in a static field that
            // can outlive this activity.
            Context context = getApplicationContext();
            if (OfferWallWebUtils.webView == null) {
                OfferWallWebUtils.webView = OfferWallWebUtils.createWebView(context);
            }
            // A preloaded or previously embedded view may still be attached to another parent, and
            // addView throws if the child already has one.
            ViewParent parent = OfferWallWebUtils.webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(OfferWallWebUtils.webView);
            }
            webView = OfferWallWebUtils.webView;
            // A plain WebViewClient keeps link navigation inside this view instead of handing it
            // to an external browser.
            webView.setWebViewClient(new WebViewClient());
            webView.setActivity(this);
            // A view flagged preLoad keeps the page it already holds; otherwise the "url" extra is
            // loaded now.
            if (!webView.preLoad) {
                webView.loadUrl(linkUrl);
            }
            layout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } catch (Exception ex) {
            // Any failure while obtaining or attaching the view closes the activity rather than
            // leaving an empty layout on screen.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearView();
            webView.destroy();
            webView = null;
        }
        if (null != adUnitCallback) {
            // This reaches AdUnitCallbackImpl, which unregisters the package receiver, reports
            // onAdClosed and triggers an immediate reload.
            adUnitCallback.onDestroyOfferWall();
        }
        // Clearing the static field prevents later code from reusing the destroyed view.
        OfferWallWebUtils.webView = null;
    }

    @Override
    public void onBackPressed() {
        try {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception ex) {
            super.onBackPressed();
        }
    }
}
