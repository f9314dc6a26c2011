/* Stand-in for Play Integrity's request description, as logged on a failed request. */
package com.google.android.play.core.integrity;

import java.util.Arrays;

public final class RequestDescriptor {
    private final byte[] nonce;
    private final Long cloudProjectNumber;

    public RequestDescriptor(byte[] nonce, Long cloudProjectNumber) {
        this.nonce = nonce;
        this.cloudProjectNumber = cloudProjectNumber;
    }

    @Override
    public String toString() {
        return "IntegrityTokenRequest{nonce=" + Arrays.toString(nonce) + ", cloudProjectNumber=" + cloudProjectNumber + "}";
    }
}
