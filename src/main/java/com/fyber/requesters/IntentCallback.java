/*
 * Callback that, besides error codes, can be handed an Intent.
 */
package com.fyber.requesters;

import android.content.Intent;

@Deprecated
public interface IntentCallback extends RequestCallback {
    @Deprecated
    void onIntent(Intent intent);
}
