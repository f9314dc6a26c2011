package com.smaato.sdk.video.vast.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressTrackingsTest {

    @Test
    public void progressTrackingsFallDueOnceByOffset() {
        Tracking quarter = new Tracking("http://127.0.0.1/q", "25%");
        Tracking fiveSeconds = new Tracking("http://127.0.0.1/5s", "00:00:05");
        Tracking broken = new Tracking("http://127.0.0.1/x", "soon");
        Map<VastEvent, java.util.List<Tracking>> events =
                Collections.singletonMap(VastEvent.PROGRESS, Arrays.asList(quarter, fiveSeconds, broken));
        Logger logger = new Logger();
        ProgressTrackings trackings = ProgressTrackings.fromEvents(events, 10_000, logger);

        assertEquals(Collections.singleton(quarter), trackings.getDueTrackings(logger, 3_000, 10_000));
        trackings.markFired(quarter);
        assertEquals(Collections.singleton(fiveSeconds), trackings.getDueTrackings(logger, 6_000, 10_000));
        trackings.markFired(fiveSeconds);
        assertTrue(trackings.getDueTrackings(logger, 10_000, 10_000).isEmpty());
        assertTrue(trackings.getDueTrackings(logger, 1, 0).isEmpty());
    }
}
