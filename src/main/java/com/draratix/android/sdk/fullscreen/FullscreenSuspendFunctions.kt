/*
 * Top-level functions, compiled as statics of a file-level class, that pair each
 * FullscreenController event with a handler. All except onDestroy and onViewingUpdate are suspend
 * functions, so they must be called from a coroutine or another suspend function.
 */
package com.draratix.android.sdk.fullscreen

suspend fun onStart(controller: FullscreenController) {
}

fun onDestroy(controller: FullscreenController) {
}

suspend fun onResume(controller: FullscreenController) {
}

suspend fun onClose(controller: FullscreenController) {
}

suspend fun onProgress(controller: FullscreenController, progress: Int) {
}

suspend fun onStop(controller: FullscreenController) {
}

suspend fun onLoadError(controller: FullscreenController, url: String, code: Int) {
}

suspend fun setFocus(controller: FullscreenController, focus: Boolean) {
}

suspend fun setOrientation(controller: FullscreenController, orientation: Int) {
}

suspend fun setVisible(controller: FullscreenController, visible: Boolean) {
}

/**
 * Not suspending, so it can be called from ordinary code.
 */
fun onViewingUpdate(
    controller: FullscreenController,
    viewingTime: Float,
    token: String, viewingId: String
) {
}

suspend fun onMessage(controller: FullscreenController, message: String) {
}
