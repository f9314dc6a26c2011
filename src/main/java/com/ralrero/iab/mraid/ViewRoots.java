/*
 * Helpers of the MRAID bridge: parsing a JS command URL into its command and parameters, and
 * finding the content root a view is shown in.
 */
package com.ralrero.iab.mraid;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class ViewRoots {

    private ViewRoots() {
    }

    /**
     * "mraid://open?url=x" gives {command=open, url=x}. A URL of another scheme than the options
     * name, or one without a command, gives null.
     */
    @Nullable
    public static Map<String, String> parseParams(@NonNull String url, @NonNull MraidOptions options) {
        Uri uri = Uri.parse(url);
        if (!options.scheme.equals(uri.getScheme()) || uri.getHost() == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        params.put("command", uri.getHost());
        return params;
    }

    /**
     * The content view of the activity behind the context, or else the view's own root.
     */
    @Nullable
    public static View findRootView(@Nullable Context context, @Nullable View view) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (current instanceof Activity) {
            View content = ((Activity) current).getWindow().getDecorView().findViewById(android.R.id.content);
            if (content != null) {
                return content;
            }
        }
        return view != null ? view.getRootView() : null;
    }
}
