/*
 * Turns an optional error code into the [ERRORCODE] macro value.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.collections.Maps;

import java.util.Map;

public final class ErrorCodeMacro {

    @NonNull
    public Map<String, String> getMacros(@Nullable Integer errorCode) {
        // For example, 405 becomes "405", while a null code becomes "-2".
        return Maps.mapOf(
                Maps.entryOf("[ERRORCODE]", errorCode == null ? "-2" : String.valueOf(errorCode))
        );
    }

}
