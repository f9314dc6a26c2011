/*
 * Decodes the keys and file names that the MRAID native-storage script sends Base64-encoded
 * (UTF-8 text, URL-safe or standard alphabet).
 */
package com.ralrero.iab.utils;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

public class StringCodec {

    @NonNull
    public String decode(@NonNull String encoded) {
        String normalized = encoded.trim().replace('-', '+').replace('_', '/');
        return new String(Base64.decode(normalized, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
