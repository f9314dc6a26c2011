/*
 * Layout an HTML creative's web view is shown in; when the page hands a link to another app, the
 * container leaves the layout that shows it.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdContainerView extends FrameLayout implements AdWebViewClient.AdWebViewListener {
    public final Context appContext;
    public final ViewGroup viewManager;
    public AdWebView webView;
    public MraidWebView oldWebView;
    public TouchTracker webViewDelegate;
    public TouchTracker creative;

    public AdContainerView(Context context, ViewGroup viewManager) {
        super(context);
        this.appContext = context.getApplicationContext();
        this.viewManager = viewManager;
    }

    public void setOldWebView(MraidWebView oldWebView) {
        this.oldWebView = oldWebView;
    }

    public void setWebViewDelegate(TouchTracker delegate) {
        this.webViewDelegate = delegate;
    }

    public void setCreative(TouchTracker creative) {
        this.creative = creative;
    }

    @Override
    public void onClose() {
        if (viewManager != null) {
            viewManager.removeView(this);
        }
    }

    @Override
    public void onRefresh() {
    }
}
