/*
 * Declares a final class with no members; AdvertisingIdResolver holds one instance of it.
 */
package com.quarilin.ads.core.identifiers.ad.gms.service;

public final class IdentifierLock {
}
