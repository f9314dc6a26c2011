package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.lifecycle.FetchFailure;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** A waterfall entry stopped before its network answers times out (or is skipped when its
 * fetch never started); only a late answer may replace the timeout, and a stopped entry keeps it. */
public class WaterfallRequestTest {

    @Test
    public void stopTimesOutStartedFetchesAndSkipsTheOthers() {
        FetchResult.Factory factory = new FetchResult.Factory();
        List<RequestFailure> changes = new ArrayList<>();

        WaterfallRequest started = new WaterfallRequest(null, null, new FetchResult(0), factory);
        started.resultCallback = (previous, next) -> changes.add(next.getFetchFailure().getErrorType());
        started.fetchHolder = new ExpiringFetchHolder(1000L);
        started.stop("waterfall timed out");
        started.stop("again");
        assertEquals(RequestFailure.TIMEOUT, started.currentResult.getFetchFailure().getErrorType());
        assertEquals(1, changes.size());
        // The network answers after the stop: the entry is stopped, so its timeout stays.
        assertFalse(started.updateResult(factory.create(FetchFailure.NO_FILL)));

        WaterfallRequest notStarted = new WaterfallRequest(null, null, new FetchResult(0), factory);
        notStarted.stop("placement satisfied");
        assertEquals(RequestFailure.SKIPPED, notStarted.currentResult.getFetchFailure().getErrorType());

        WaterfallRequest running = new WaterfallRequest(null, null, new FetchResult(0), factory);
        assertTrue(running.updateResult(factory.create(FetchFailure.TIMEOUT)));
        assertTrue(running.updateResult(factory.create(FetchFailure.NO_FILL)));
        assertFalse(running.updateResult(factory.create(FetchFailure.UNKNOWN)));
        assertEquals(RequestFailure.NO_FILL, running.currentResult.getFetchFailure().getErrorType());
    }
}
