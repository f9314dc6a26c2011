/*
 * Replays a stored mediation request as an auto request; the PausableRunnable base, given the
 * pause signal and scheduler, decides when execute runs.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.concurrency.PausableRunnable;
import com.fyber.fairbid.mediation.request.MediationRequest;

import java.util.concurrent.ScheduledExecutorService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AutoRequestTask extends PausableRunnable {

    public final Function1<MediationRequest, Unit> requestHandler;
    public final MediationRequest mediationRequest;
    public AutoRequestTask(MediationRequestForwarder requestForwarder, MediationRequest request, ActivityPauseSignal pauseSignal, ScheduledExecutorService scheduler) {
        super(pauseSignal, scheduler);
        this.requestHandler = requestForwarder;
        this.mediationRequest = request;
    }

    @Override
    public final void execute() {
        // On each run a new MediationRequest is built from the stored one, and only that new
        // object is marked as an auto request before it goes to requestHandler.
        MediationRequest adapterRequest = new MediationRequest(mediationRequest);

        adapterRequest.setAutoRequest();
        requestHandler.invoke(adapterRequest);
    }
}
