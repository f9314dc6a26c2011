/*
 * Empty final class with no fields or methods.
 */
package com.quarilin.ads.mediation.base;

public final class MediationPlaceholder {
}
