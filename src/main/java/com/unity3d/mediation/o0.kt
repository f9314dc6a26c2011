/*
 * Passes the adapter's callbacks for one rewarded show to the app's IRewardedAdShowListener
 * through the Activity's runOnUiThread. Tracking calls run on whatever thread the adapter called
 * from. On close or failure, the ad's state is reset to UNLOADED before the app is told. On a
 * reward, if the show options carry S2S redeem data and an S2S host is configured, a redeem event
 * is also queued on the S2S retry manager.
 */
package com.unity3d.mediation

import android.app.Activity
import com.unity3d.mediation.errors.ShowError
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationReward
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError
import com.unity3d.mediation.s2s.v1.proto.S2SEvents.S2SEvent
import java.util.Date
import java.util.UUID

internal open class o0(
    val a: RewardedAd,
    val c: RewardedAdShowOptions?,
    val d: IRewardedAdShowListener,
    val e: com.unity3d.mediation.tracking.f,
    val f: com.unity3d.mediation.tracking.c,
    val g: com.unity3d.mediation.s2s.S2SEventsSender,
    val h: String,
    val i: AdNetwork,
    val j: String,
    val k: ImpressionData.a,
    val m: com.unity3d.mediation.tracking.e,
    val l: Boolean,
    val n: String,
    val o: Enums.UsageType,
    val b: Activity,
    @Suppress("UNUSED_PARAMETER") reserved: Int
) : IMediationRewardedShowListener {

    /**
     * The state is reset before the close is posted, so the app's handler runs with the ad already
     * UNLOADED.
     */
    override fun onClosed() {
        a.r.a(AdState.UNLOADED)
        b.runOnUiThread { d.onRewardedClosed(a) }
        e.h(h, i, m, j, n, o, 1)
    }

    /**
     * The app gets the adapter error converted with ShowError.asShowError. Tracking gets the raw
     * adapter error together with the rewarded ad unit format.
     */
    override fun onFailed(adapterShowError: AdapterShowError, message: String) {
        a.r.a(AdState.UNLOADED)
        b.runOnUiThread { d.onRewardedFailedShow(a, ShowError.asShowError(adapterShowError), message) }
        f.a(
            com.unity3d.mediation.tracking.v2.proto.f.AD_UNIT_FORMAT_REWARDED,
            j,
            m.b(),
            h,
            i,
            o,
            adapterShowError,
            message
        )
    }

    override fun onImpression() {
        val runnable: Runnable
        // When l is set, k gets a fresh random UUID and the current epoch time in milliseconds as
        // text before k.a() runs, so each impression publishes its own values. Otherwise the
        // publisher gets null alongside j.
        if (l) {
            k.d = UUID.randomUUID().toString()
            k.q = Date().time.toString()
            runnable = Runnable { ImpressionEventPublisher.a(j, k.a()) }
        } else {
            runnable = Runnable { ImpressionEventPublisher.a(j, null) }
        }
        b.runOnUiThread(runnable)
        e.b(h, i, m, j, n, o, 1)
    }

    override fun onUserRewarded(mediationReward: IMediationReward) {
        // Tracking and any S2S event are issued on the calling thread before the app is told of
        // the reward.
        e.g(h, i, m, j, n, o, 1)
        f.a(j, m.b(),
            i, mediationReward.type, mediationReward.amount)
        // Skipped entirely when there are no show options or they hold no redeem data.
        c?.s2SRedeemData?.let { s2SRedeemData ->
            val waterfallId = m.waterfallId
            val instanceId = m.b()
            val service = g as com.unity3d.mediation.s2s.S2SServiceImpl
            val urlKey = c0.a.S2S
            // The redeem callback is only sent when an S2S endpoint is configured
            if ((service.serviceHostUrlManager as t0).a[urlKey].orEmpty().isNotEmpty()) {
                // The host is looked up again and the path is appended, so a configured value X
                // yields X/api/v1/events.
                val eventsUrl = (service.serviceHostUrlManager as t0).a[urlKey].orEmpty() + "/api/v1/events"
                val eventBuilder = S2SEvent.newBuilder()
                    .a(com.unity3d.mediation.s2s.v1.proto.a.S2S_ACTION_REDEEM_CALLBACKS)
                    .d(s2SRedeemData.userId)
                    .c(s2SRedeemData.customData)
                    .b(service.gameInfoService.a())
                    .a(j)
                val loggingBuilder = S2SEvent.LoggingData.newBuilder()
                // Adapter networks with no listed S2S counterpart fall back to UNKNOWN.
                val s2sAdNetwork = when (i) {
                    AdNetwork.ADCOLONY -> com.unity3d.mediation.s2s.v1.proto.b.ADCOLONY
                    AdNetwork.ADMOB -> com.unity3d.mediation.s2s.v1.proto.b.ADMOB
                    AdNetwork.APPLOVIN -> com.unity3d.mediation.s2s.v1.proto.b.APPLOVIN
                    AdNetwork.FACEBOOK -> com.unity3d.mediation.s2s.v1.proto.b.FACEBOOK
                    AdNetwork.IRONSOURCE -> com.unity3d.mediation.s2s.v1.proto.b.IRONSOURCE
                    AdNetwork.MOPUB -> com.unity3d.mediation.s2s.v1.proto.b.MOPUB
                    AdNetwork.UNITY -> com.unity3d.mediation.s2s.v1.proto.b.UNITY
                    AdNetwork.VUNGLE -> com.unity3d.mediation.s2s.v1.proto.b.VUNGLE
                    AdNetwork.MINTEGRAL -> com.unity3d.mediation.s2s.v1.proto.b.MINTEGRAL
                    AdNetwork.SNAPCHAT -> com.unity3d.mediation.s2s.v1.proto.b.SNAPCHAT
                    else -> com.unity3d.mediation.s2s.v1.proto.b.UNKNOWN
                }
                val event: S2SEvent = eventBuilder.a(
                    loggingBuilder.a(s2sAdNetwork)
                        .d(waterfallId)
                        .c(service.sessionManager.a.b)
                        .a(instanceId)
                        .b(h)
                        .a(com.unity3d.mediation.s2s.v1.proto.c.PLATFORM_ANDROID)
                        .build()
                ).build()
                // Sending is handed to the retry manager as a SendEventAction on the events URL,
                // with a logging callback and ON_COMPLETION firing behavior.
                service.retryManager.execute(
                    com.unity3d.mediation.s2s.SendEventAction(service, event, eventsUrl),
                    "S2S_ACTION_REDEEM_CALLBACKS",
                    com.unity3d.mediation.s2s.LoggingCallback(),
                    com.unity3d.mediation.retrymanager.RetryManager.CallbackFiringBehavior.ON_COMPLETION
                )
            }
        }
        // The app-facing reward reads amount and type from the adapter's reward on each call
        // instead of copying them.
        val reward = object : IReward {
            override fun getAmount(): String = mediationReward.amount
            override fun getType(): String = mediationReward.type
        }
        b.runOnUiThread { d.onUserRewarded(a, reward) }
    }

    override fun onShown() {
        b.runOnUiThread { d.onRewardedShowed(a) }
        // As in onClicked, the app callback is posted to the UI thread and tracking follows on the
        // calling thread.
        e.e(h, i, m, j, n, o, 1)
    }

    override fun onClicked() {
        b.runOnUiThread { d.onRewardedClicked(a) }
        e.d(h, i, m, j, n, o, 1)
    }
}
