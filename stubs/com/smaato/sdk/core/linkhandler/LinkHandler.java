// Stand-in for the Smaato SDK's LinkHandler: on a worker thread, checks that a click URL can be
// opened and opens it in a browser activity, then reports the outcome on the main thread.
package com.smaato.sdk.core.linkhandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class LinkHandler {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LinkHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void handleUrlOnBackGround(String url, Runnable onSuccess, Runnable onError) {
        new Thread(() -> {
            boolean opened = false;
            try {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                        opened = true;
                    }
                }
            } catch (RuntimeException e) {
                opened = false;
            }
            mainHandler.post(opened ? onSuccess : onError);
        }, "smaato-link").start();
    }
}
