/*
 * VAST tracking events, named exactly as the "event" attribute of a Tracking tag spells them so
 * that TrackingEvents can look them up by name.
 */
package com.ralrero.iab.vast;

public enum TrackingEventType {
    creativeView,
    start,
    firstQuartile,
    midpoint,
    thirdQuartile,
    complete,
    mute,
    unmute,
    pause,
    resume,
    rewind,
    skip,
    close,
    closeLinear,
    fullscreen,
    exitFullscreen,
    progress;

    /**
     * Returns the type named by a Tracking tag's event attribute, or null for an unknown name.
     */
    public static TrackingEventType fromName(String name) {
        for (TrackingEventType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
