/*
 * Click action for http and https links. canHandle accepts those two schemes. performAction2
 * checks that the URL is well formed and that either a generic view activity or AdBrowserActivity
 * can take it. It then opens the link with the stored request code, fallback URL, tracking flag
 * and title. isAvailable always returns true.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.fendedor.sdk.rendering.views.browser.AdBrowserActivity;

public class UrlClickAction implements ClickAction {
    public final int requestCode;
    
    public String fallbackUrl;
    public boolean tracked = false;
    public String title;

    public UrlClickAction(int requestCode, @Nullable ErrorWrapper errorWrapper, String fallbackUrl, boolean tracked, String title) {
        this.requestCode = requestCode;
        this.fallbackUrl = fallbackUrl;
        this.tracked = tracked;
        this.title = title;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean canHandle(Uri uri) {
        // The comparison is case-sensitive, so "HTTP" is rejected; a null scheme also gives false.
        String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public void performAction2(Context context, ClickHandler clickHandler, Uri uri) throws ClickActionException {
        Intent resolveIntent = new Intent(Intent.ACTION_VIEW, uri);
        // http & https urls are handled by AdBrowserActivity.
        Intent browserIntent = new Intent(context, AdBrowserActivity.class);

        boolean canHandle = (URLUtil.isValidUrl(uri.toString())) &&
            (IntentUtils.canHandleIntent(context, resolveIntent) || IntentUtils.canHandleIntent(context, browserIntent));

        if (!canHandle) {
            throw new ClickActionException(
                "performAction(): Failed. Url is invalid or there is no activity to handle action.");
        }

        // Opening is delegated entirely to IntentUtils; the two intents built above serve only the
        // availability check.
        IntentUtils.openUrl(context, uri.toString(), requestCode, true, null, this.fallbackUrl, this.tracked, this.title);
    }
}
