package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fyber.fairbid.ads.RequestFailure;
import com.fyber.fairbid.common.lifecycle.FetchOptions;
import com.fyber.fairbid.common.lifecycle.FetchResult;
import com.fyber.fairbid.internal.Constants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fetch state machine only takes allowed steps, and a discarded fetch fails as canceled. */
@RunWith(RobolectricTestRunner.class)
public class FetchStateMachineTest {

    @Test
    public void transitionsFollowTheAllowedStates() throws Exception {
        FetchOptions options = FetchOptions.builder("network", Constants.AdType.INTERSTITIAL).build();
        FetchStateMachine machine = new FetchStateMachine(options, new FetchResult.Factory(), 1000, 5);
        assertFalse(machine.transitionTo(LoadState.ready));
        assertTrue(machine.transitionTo(LoadState.fetching));
        assertTrue(FetchStateEvaluator.isFetchOutsideNoResponseWindow(machine, 1000 + 5001));
        assertFalse(FetchStateEvaluator.isFetchOutsideNoResponseWindow(machine, 1000 + 5000));

        FetchOptions discard = FetchOptions.builder("network", Constants.AdType.INTERSTITIAL)
                .discardCache(true).pmnAd(new com.fyber.fairbid.sdk.ads.PMNAd("<html/>", null, 0.0, null)).build();
        FetchStateMachine pmnMachine = new FetchStateMachine(discard, new FetchResult.Factory(), 0, 5);
        pmnMachine.transitionTo(LoadState.fetching);
        assertTrue(FetchStateEvaluator.shouldDiscardCache(pmnMachine, options));
        assertEquals(LoadState.failed, pmnMachine.getState());
        FetchResult result = pmnMachine.fetchResultFuture.get();
        assertFalse(result.isSuccess());
        assertEquals(RequestFailure.CANCELED, result.getFetchFailure().getErrorType());
    }
}
