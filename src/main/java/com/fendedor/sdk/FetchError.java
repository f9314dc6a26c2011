package com.fendedor.sdk;

/** Why a {@link UrlFetchTask} failed. */
public enum FetchError {
    URI_SYNTAX_ERROR,
    TRANSPORT_ERROR,
    UNKNOWN_ERROR
}
