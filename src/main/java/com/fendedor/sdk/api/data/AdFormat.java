package com.fendedor.sdk.api.data;

/** The creative kinds an ad unit asks for. */
public enum AdFormat {
    DISPLAY,
    VIDEO
}
