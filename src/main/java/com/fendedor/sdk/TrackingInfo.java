/*
 * Tracking data of an ad creative.
 */
package com.fendedor.sdk;

public class TrackingInfo {
}
