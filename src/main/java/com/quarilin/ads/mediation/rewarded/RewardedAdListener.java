/*
 * Callback type for rewarded adapters; it declares no methods.
 */
package com.quarilin.ads.mediation.rewarded;

public interface RewardedAdListener {
}
