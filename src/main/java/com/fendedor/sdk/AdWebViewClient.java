package com.fendedor.sdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;

/**
 * Keeps http(s) navigation of an ad page in its web view (sending the ad's language), hands other
 * schemes to the app that handles them and closes the page once it has done so.
 */
public class AdWebViewClient extends WebViewClient {

    public interface AdWebViewListener {
        void onClose();

        void onRefresh();
    }

    public final AdWebViewListener listener;
    public final String headLanguage;

    public AdWebViewClient(AdWebViewListener listener, String headLanguage) {
        this.listener = listener;
        this.headLanguage = headLanguage;
    }

    /** Client of an ad web view that sends the user agent. */
    public AdWebViewClient(WebView view, String userAgent, AdWebViewListener listener) {
        this(listener, (String) null);
        if (!TextUtils.isEmpty(userAgent)) {
            view.getSettings().setUserAgentString(userAgent);
        }
    }

    /** Client of an MRAID ad view: it sends the user agent, and a finished page makes the ad ready. */
    public AdWebViewClient(MraidWebView view, String userAgent, String headLanguage) {
        this(new AdWebViewListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onRefresh() {
                view.onAdReady();
            }
        }, headLanguage);
        if (!TextUtils.isEmpty(userAgent)) {
            view.getSettings().setUserAgentString(userAgent);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (TextUtils.isEmpty(headLanguage)) {
                return false;
            }
            view.loadUrl(url, Collections.singletonMap("Accept-Language", headLanguage));
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
            if (listener != null) {
                listener.onClose();
            }
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
