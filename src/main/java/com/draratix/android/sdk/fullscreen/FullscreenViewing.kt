/*
 * Top-level viewing hooks for a FullscreenPresenter whose JVM signatures RetainMethodSignature
 * keeps fixed.
 */
package com.draratix.android.sdk.fullscreen

import com.draratix.android.sdk.annotation.RetainMethodSignature

@RetainMethodSignature
fun onViewingStart(presenter: FullscreenPresenter) {
}

@RetainMethodSignature
fun onViewingUpdate(
    presenter: FullscreenPresenter,
    viewingProgress: Float, token: String, viewingId: String
) {
}
