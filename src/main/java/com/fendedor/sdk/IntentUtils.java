package com.fendedor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fendedor.sdk.rendering.views.browser.AdBrowserActivity;

/** Opens ad links, in the ad browser or in the app that handles them. */
public class IntentUtils {

    public static boolean canHandleIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * Opens the URL (or the fallback when nothing can open it): in the ad browser when asked for,
     * tagged with the request code its broadcasts carry and the token of the ad it reports to, else
     * in the app that handles it.
     */
    public static void openUrl(Context context, String url, int requestCode, boolean inAppBrowser, Object extra,
                               String fallbackUrl, boolean fireEvents, String token) {
        String target = url;
        Intent external = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!inAppBrowser && !canHandleIntent(context, external) && !TextUtils.isEmpty(fallbackUrl)) {
            target = fallbackUrl;
        }
        Intent intent;
        if (inAppBrowser) {
            intent = new Intent(context, AdBrowserActivity.class);
            intent.putExtra(AdBrowserActivity.EXTRA_URL, target);
            intent.putExtra(AdBrowserActivity.EXTRA_BROADCAST_ID, requestCode);
            intent.putExtra(AdBrowserActivity.EXTRA_SHOULD_FIRE_EVENTS, fireEvents);
            intent.putExtra(AdBrowserActivity.EXTRA_TOKEN, token);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
