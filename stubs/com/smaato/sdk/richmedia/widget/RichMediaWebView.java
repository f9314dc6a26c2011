// Stand-in for the Smaato SDK's RichMediaWebView: the WebView that shows rich-media creatives.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.webkit.WebView;

public class RichMediaWebView extends WebView {
    public RichMediaWebView(Context context) {
        super(context);
    }
}
