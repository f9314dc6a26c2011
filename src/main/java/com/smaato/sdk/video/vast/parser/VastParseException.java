/*
 * A checked exception that carries only an optional message and no cause.
 */
package com.smaato.sdk.video.vast.parser;

import androidx.annotation.Nullable;

public class VastParseException extends Exception {

    public VastParseException(@Nullable String message) {
        super(message);
    }
}
