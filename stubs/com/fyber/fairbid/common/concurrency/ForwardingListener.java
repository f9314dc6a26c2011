/* Stand-in for the FairBid SDK's forwarding listener: added to a source future, it completes the
 * target future with the source's value or exception. */
package com.fyber.fairbid.common.concurrency;

public class ForwardingListener<V> implements SettableFuture.Listener<V> {
    private final SettableFuture<? extends V> source;
    private final SettableFuture<V> target;

    public ForwardingListener(SettableFuture<? extends V> source, SettableFuture<V> target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void onComplete(V result, Throwable error) {
        if (error != null) {
            target.setException(error);
        } else {
            target.set(result);
        }
    }
}
