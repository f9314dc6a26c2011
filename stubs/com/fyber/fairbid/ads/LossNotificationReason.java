/* Stand-in for the FairBid SDK's loss notification reason: why a placement's ad lost to another
 * network, as MediationController.notifyLoss passes it on. No caller names a reason yet. */
package com.fyber.fairbid.ads;

public enum LossNotificationReason {
}
