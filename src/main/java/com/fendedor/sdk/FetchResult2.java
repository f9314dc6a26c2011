package com.fendedor.sdk;

/** Outcome of a {@link UrlFetchTask}. */
public class FetchResult2 {
    public boolean success;
    public FetchError error;
}
