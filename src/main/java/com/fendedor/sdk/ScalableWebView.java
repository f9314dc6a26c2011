/*
 * Ad web view whose initial scale fits content of a known size into the display.
 */
package com.fendedor.sdk;

import android.content.Context;

public class ScalableWebView extends BaseAdWebView {
    public ScalableWebView(Context context, int contentWidth, int contentHeight) {
        super(context);
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        applySettings();
    }
}
