/*
 * Click action for links that are not web pages (store, phone, deep links): opens the app that
 * handles the link.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ExternalLinkAction implements ClickAction {
    public final String placementId;

    public ExternalLinkAction(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public boolean canHandle(Uri uri) {
        String scheme = uri.getScheme();
        return scheme != null && !"http".equals(scheme) && !"https".equals(scheme);
    }

    @Override
    public void performAction2(Context context, ClickHandler clickHandler, Uri uri) throws ClickActionException {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!IntentUtils.canHandleIntent(context, intent)) {
            throw new ClickActionException("No activity for " + uri + " (placement " + placementId + ")");
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
