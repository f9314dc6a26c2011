package com.fendedor.sdk;

import com.fendedor.sdk.api.exceptions.SdkException;

/** Outcome of a VAST chain: its first and last documents, or the error that ended it. */
public class VastResult {
    public final SdkException error;
    public final VastDocument[] documents;

    public VastResult(SdkException error) {
        this.error = error;
        this.documents = null;
    }

    public VastResult(VastDocument[] documents) {
        this.error = null;
        this.documents = documents;
    }
}
