/*
 * Stops a scheduler from tracking one auction item once that item's expiry wrapper is canceled or
 * expires; both outcomes remove the same item from the scheduler's activeTimers.
 */
package com.fyber.offerwall;

public final class ListenerUnregistrar implements ExpirableObjectWrapper.ExpirationListener {
    public final Expirable item;
    public final ExpirationScheduler scheduler;

    public ListenerUnregistrar(ExpirationScheduler expirationScheduler, AuctionData auctionData) {
        this.scheduler = expirationScheduler;
        this.item = auctionData;
    }

    @Override // com.fyber.offerwall.ExpirableObjectWrapper.ExpirationListener
    public final void onCanceled() {
        this.scheduler.getActiveTimers().remove(this.item);
    }

    @Override // com.fyber.offerwall.ExpirableObjectWrapper.ExpirationListener
    public final void onExpired() {
        // Expiry is handled exactly like cancellation.
        this.scheduler.getActiveTimers().remove(this.item);
    }
}
