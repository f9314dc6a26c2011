/*
 * Keeps one shared static list of command handlers. It injects every handler's script into the ad
 * page and routes each command URL to the first handler whose matches accepts it. Registration
 * must happen before routing or building script tags, because both only see handlers already in
 * the list.
 */
package com.ralrero.iab.bridge;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrero.iab.mraid.MraidLog;
import com.ralrero.iab.mraid.MraidView;
import com.ralrero.iab.mraid.ViewRoots;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsCommandRouter {

    public static final String logTag = "OooO00o";

    private static final boolean assertionsDisabled = true;

    public static final List<JsCommandHandler> handlers = new ArrayList<>();

    @Nullable
    public static JsCommandHandler findHandler(@Nullable String url) {
        boolean enabled = assertionsDisabled || url != null;

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        for (JsCommandHandler handler : handlers) {
            if (!enabled) {
                throw new AssertionError();
            }

            if (handler.matches(url)) {
                return handler;
            }
        }

        return null;
    }

    @NonNull
    public static String buildScriptTags() {
        StringBuilder sb = new StringBuilder();
        // Each handler's script gets its own script element, in registration order. With no
        // handlers registered, the result is an empty string.
        for (JsCommandHandler handler : handlers) {
            sb.append("<script type='application/javascript'>");
            sb.append(handler.getScript());
            sb.append("</script>");
        }
        return sb.toString();
    }

    /**
     * Finds a handler, parses the URL with that handler's options, then runs the "command"
     * parameter. An unmatched URL or a null parameter map ends silently, while a missing command
     * is logged. Any throwable from parsing or execution is caught and printed, so callers never
     * see it.
     */
    public static void handleJsCommand(@Nullable MraidView mraidView, @NonNull String url) {
        MraidLog.debug(logTag, "handleJsCommand " + url);

        try {
            JsCommandHandler handler = findHandler(url);
            if (handler == null) {
                return;
            }

            Map<String, String> map = ViewRoots.parseParams(url, handler.getOptions());
            if (map == null) {
                return;
            }

            String str = map.get("command");
            if (str == null) {
                MraidLog.warn(logTag, "handleJsCommand: not found");
                return;
            }

            handler.execute(mraidView, str, map);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean registerHandler(@NonNull JsCommandHandler handler) {
        // Duplicates are detected with equals and refused, returning false. A handler added twice
        // is therefore routed only once.
        return !handlers.contains(handler) && handlers.add(handler);
    }

    public static boolean canHandle(@Nullable String url) {
        return findHandler(url) != null;
    }
}
