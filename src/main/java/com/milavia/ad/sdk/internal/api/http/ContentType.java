/*
 * Wraps a content-type string so that request bodies can share the FOR_JSON_OBJECT and FOR_PARAMS
 * constants or use a custom value; toString returns the wrapped string unchanged.
 */
package com.milavia.ad.sdk.internal.api.http;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class ContentType {

    public static final ContentType FOR_JSON_OBJECT;
    public static final ContentType FOR_PARAMS;

    public final String value;

    static {
        new ContentType(StringDecryptor.decrypt("",""));
        FOR_JSON_OBJECT = new ContentType(StringDecryptor.decrypt("",""));
        FOR_PARAMS = new ContentType(StringDecryptor.decrypt("",""));
    }

    public ContentType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
