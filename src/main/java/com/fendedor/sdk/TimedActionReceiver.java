/*
 * Broadcast receiver that forwards an intent's action to its listener only when the intent's
 * BROADCAST_IDENTIFIER_KEY extra equals the inherited identifier field.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Internal helper for handling broadcast intents that carry a matching identifier.
 */
public class TimedActionReceiver extends BroadcastConstants {

    public interface ActionListener {
        void onAction(String action);
    }

    @NonNull
    public final ActionListener listener;

    public TimedActionReceiver(long iid, @NonNull ActionListener listener) {
        super(iid);
        this.listener = listener;
    }

    /**
     * Called when a broadcast is received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra reads as -1, so it is dropped unless identifier is also -1.
        long broadcastIdentifier = intent.getLongExtra("BROADCAST_IDENTIFIER_KEY", -1);

        if (identifier != broadcastIdentifier) {
            // ignore
            return;
        }

        String action = intent.getAction();
        // The action is passed through as is, including null when the intent has none.
        listener.onAction(action);
    }
}
