/*
 * Companion creative data of an ad creative.
 */
package com.fendedor.sdk;

public class AnalyticsEvent {
}
