/* Stand-in for the FairBid SDK's verifiable future: a SettableFuture whose completion callers
 * check before acting. */
package com.fyber.fairbid.common.concurrency;

public class VerifiableSettableFuture<V> extends SettableFuture<V> {
    public static <V> VerifiableSettableFuture<V> create() {
        return new VerifiableSettableFuture<>();
    }
}
