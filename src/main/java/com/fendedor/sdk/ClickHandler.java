package com.fendedor.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Set;

/** Hands a clicked URL to the first available action that can handle it. */
public class ClickHandler {

    public interface Listener {
        void onUrlHandled(String url, boolean handled);
    }

    static final String TAG = "ClickHandler";
    public final Set<ClickAction> actions;
    public final Listener listener;
    public final String placementId;

    public ClickHandler(Set<ClickAction> actions, Listener listener, String placementId) {
        this.actions = actions;
        this.listener = listener;
        this.placementId = placementId;
    }

    public void handleUrl(Context context, String url, Object extra, boolean userAction) {
        boolean handled = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            for (ClickAction action : actions) {
                if (action.isAvailable() && action.canHandle(uri)) {
                    try {
                        action.performAction2(context, this, uri);
                        handled = true;
                        break;
                    } catch (ClickActionException e) {
                        AdLog.log(Log.DEBUG, TAG, e.getMessage());
                    }
                }
            }
        }
        if (listener != null) {
            listener.onUrlHandled(url, handled);
        }
    }
}
