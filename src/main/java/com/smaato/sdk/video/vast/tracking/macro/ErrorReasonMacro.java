/*
 * Supplies the [REASON] macro with the fixed value "-1" on every call.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.collections.Maps;

import java.util.Map;

public final class ErrorReasonMacro {

    @NonNull
    public Map<String, String> getMacros() {
        return Maps.mapOf(Maps.entryOf("[REASON]", "-1"));
    }

}
