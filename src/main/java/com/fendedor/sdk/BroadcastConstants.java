package com.fendedor.sdk;

import android.content.BroadcastReceiver;

/**
 * A receiver of the local broadcasts an ad screen sends (AdBrowserActivity.dispatchEvent); each
 * carries the screen's id under "BROADCAST_IDENTIFIER_KEY" and a receiver handles only its own.
 */
public abstract class BroadcastConstants extends BroadcastReceiver {
    public final long identifier;

    public BroadcastConstants(long identifier) {
        this.identifier = identifier;
    }
}
