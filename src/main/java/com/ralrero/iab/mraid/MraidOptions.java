/*
 * What a JS command handler accepts: the URL scheme its command URLs use ("<scheme>://<command>?
 * <params>").
 */
package com.ralrero.iab.mraid;

import androidx.annotation.NonNull;

public final class MraidOptions {

    @NonNull
    public final String scheme;

    public MraidOptions(@NonNull String scheme) {
        this.scheme = scheme;
    }
}
