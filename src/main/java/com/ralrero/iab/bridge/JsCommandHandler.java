/*
 * Contract for a plug-in that the router selects by URL match. Each plug-in supplies a script for
 * the ad page, the options used to parse a command URL, and the code that runs the parsed command.
 */
package com.ralrero.iab.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrero.iab.mraid.MraidOptions;
import com.ralrero.iab.mraid.MraidView;

import java.util.Map;

public interface JsCommandHandler {

    void execute(@Nullable MraidView mraidView, @NonNull String command, @NonNull Map<String, String> params);

    @NonNull
    MraidOptions getOptions();

    @NonNull
    String getScript();

    boolean matches(@NonNull String url);
}
