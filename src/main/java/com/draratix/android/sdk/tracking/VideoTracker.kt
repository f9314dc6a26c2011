/*
 * Receives the playback events of a video ad; each event does nothing unless a tracker overrides
 * it.
 */
package com.draratix.android.sdk.tracking

interface VideoTracker {
    suspend fun onStart() {}
    suspend fun onFirstQuartile() {}
    suspend fun onMidPoint() {}
    suspend fun onThirdQuartile() {}
    suspend fun onComplete() {}
    suspend fun onSecondElapsed(seconds: Long) {}
    suspend fun onClick() {}
    suspend fun onPause() {}
    suspend fun onResume() {}
    suspend fun onSkip() {}
    suspend fun onClose() {}
    suspend fun onImpression() {}
    suspend fun onView() {}
    suspend fun onViewable() {}
    suspend fun onNonViewable() {}
}
