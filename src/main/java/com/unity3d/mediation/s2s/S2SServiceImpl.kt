/*
 * Sends server-to-server events. It holds the game info, host URL, session and retry dependencies
 * behind the S2SEventsSender interface.
 */
package com.unity3d.mediation.s2s

import com.unity3d.mediation.ServiceHostUrlManager
import com.unity3d.mediation.gameinfo.GameInfoService
import com.unity3d.mediation.instantiationservice.SessionManager
import com.unity3d.mediation.retrymanager.RetryManager
import com.unity3d.mediation.tracking.Tracker

/**
 * A service for sending S2S Events
 *
 * @property httpClient The tracking client used for sending tracking calls
 */
open class S2SServiceImpl
/**
 * The dependencies are public because SendEventAction reads httpClient to send event bytes and
 * the rewarded show listener reads the others to build and send the redeem event.
 */
constructor(
    val gameInfoService: GameInfoService,
    val serviceHostUrlManager: ServiceHostUrlManager,
    val sessionManager: SessionManager,
    val httpClient: Tracker,
    val retryManager: RetryManager
) : S2SEventsSender {
    companion object
}
