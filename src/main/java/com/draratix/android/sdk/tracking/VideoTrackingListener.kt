/*
 * Receives the player's events for a video ad and hands them to its trackers.
 */
package com.draratix.android.sdk.tracking

interface VideoTrackingListener {
    suspend fun addTracker(tracker: VideoTracker)
    suspend fun onProgress(duration: Long, position: Long)
    suspend fun onResume()
    suspend fun onPause()
    suspend fun onComplete()
    suspend fun onClick()
    suspend fun onClose()
    suspend fun onSkip()
    suspend fun onImpression()
    suspend fun onView()
    suspend fun onViewable()
    suspend fun onNonViewable()
}
