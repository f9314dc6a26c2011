/*
 * Marker interface for loaded ad data, implemented by the native ad wrappers.
 */
package com.milavia.ad.sdk;

public interface AdData {
}
