/*
 * Accepts an event for a sink and discards it; the method body is empty.
 */
package com.yandex.mobile.ads.impl;

public final class NoOpEventSinks {
    public static void handleEvent(EventSink eventSink, SinkEvent event) {
    }
}
