// Stand-in for the Smaato SDK's VastEvent: VAST player events; the progress ones carry an offset.
package com.smaato.sdk.video.vast.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum VastEvent {
    START,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETE,
    PROGRESS,
    PAUSE,
    RESUME,
    SKIP,
    CLOSE_LINEAR;

    public static final List<VastEvent> EVENTS_WITH_OFFSET = Collections.unmodifiableList(Arrays.asList(PROGRESS));
}
