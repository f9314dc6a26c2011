/*
 * Contract for starting a mediation request. start takes the request and three callbacks: one for
 * a displayed ad with its DisplayResult, PlacementShow and AdDisplay, one for a start failure with
 * its Throwable, and one that receives the ActivityProvider and request when the activity is
 * primed.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.common.lifecycle.AdDisplay;
import com.fyber.fairbid.common.lifecycle.DisplayResult;
import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.mediation.request.MediationRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface MediationStarter {

    void start(MediationRequest mediationRequest,
               Function3<? super DisplayResult, ? super PlacementShow, ? super AdDisplay, Unit> onAdDisplayedAsync,
               Function1<? super Throwable, Unit> onStartFailedAsync,
               Function2<? super ActivityProvider, ? super MediationRequest, Unit> onActivityPrimedAsync);
}
