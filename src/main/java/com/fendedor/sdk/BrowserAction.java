/*
 * Click action for web links: opens them in the device's browser.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BrowserAction implements ClickAction {
    @Override
    public boolean canHandle(Uri uri) {
        return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }

    @Override
    public void performAction2(Context context, ClickHandler clickHandler, Uri uri) throws ClickActionException {
        if (!IntentUtils.canHandleIntent(context, new Intent(Intent.ACTION_VIEW, uri))) {
            throw new ClickActionException("No browser for " + uri);
        }
        IntentUtils.openUrl(context, uri.toString(), 0, false, null, null, false, null);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
