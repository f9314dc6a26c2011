/*
 * Empty type with no fields or methods in this package.
 */
package com.quarilin.ads.mediation.rewarded;

public final class RewardedAdData {
}
