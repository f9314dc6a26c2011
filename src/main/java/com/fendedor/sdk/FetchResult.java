package com.fendedor.sdk;

/** Outcome of a {@link UrlFetchTask}. */
public class FetchResult {
    public boolean success;
    public FetchError error;
}
