/*
 * Runnable that builds an AdContainerView around a new AdWebView, loads the creative's url into it
 * and links the container and the TouchTracker to each other. It then reports the new view through
 * the callback. The tracker is held weakly, so if it has been collected before run executes,
 * nothing is built and only an error is logged. Each run creates a fresh container and web view.
 */
package com.fendedor.sdk;

import android.util.Log;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class HtmlCreativeLoader implements Runnable {
    public final static String TAG = HtmlCreativeLoader.class.getSimpleName();

    public WeakReference<TouchTracker> creativeRef;
    public MraidWebView adView;
    public UnitValue creative;
    public CreativeViewCallback callback;

    public HtmlCreativeLoader(TouchTracker creative, UnitValue adCreative,
                              MraidWebView adView, CreativeViewCallback callback) {
        // Weak reference so that a pending loader does not keep the tracker alive.
        creativeRef = new WeakReference<>(creative);
        this.creative = adCreative;
        this.adView = adView;
        this.callback = callback;
    }

    @Override
    public void run() {
        TouchTracker creative = creativeRef.get();
        if (creative == null) {
            AdLog.log(Log.ERROR, TAG, "HTMLCreative object is null");
            return;
        }
        // The passed-in web view supplies the context and is handed to the new container through
        // setOldWebView.
        AdContainerView bannerView = new AdContainerView(adView.getContext(), callback.viewManager);
        bannerView.setOldWebView(adView);
        String bodyHtml = this.creative.url;
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        bannerView.webView = new AdWebView(bannerView.appContext, bannerView, bannerView);
        AdWebView basicWebView = bannerView.webView;
        basicWebView.setJSName("twopart");
        String userAgent = UserAgentProvider.getInstance(basicWebView.getContext()).userAgent;
        AdWebView basicWebView1 = bannerView.webView;
        // A client is created only when the web view has none, so an existing client and its
        // listener are kept.
        if (basicWebView1.webViewClient == null) {
            basicWebView1.webViewClient = new AdWebViewClient(basicWebView1, userAgent, basicWebView1.clientListener);
        }
        basicWebView1.setWebViewClient(basicWebView1.webViewClient);
        bannerView.webView.loadUrl(bodyHtml);
        bannerView.setWebViewDelegate(creative);
        bannerView.setCreative(creative);
        // Both fields point at the same container, so code reading either one sees the new view.
        creative.adView = bannerView;
        creative.creativeView = bannerView;
        // Hands the callback the original web view, the new container and the UnitValue in that
        // order.
        this.callback.onViewCreated(this.adView, bannerView, this.creative);
    }

}
