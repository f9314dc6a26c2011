/* Stand-in for the FairBid SDK's ad screenshot capturer (ad transparency): draws an ad's view, or
 * the window of the activity showing a full-screen ad, into a bitmap; nothing is captured from a
 * view that has no size yet. */
package com.fyber.offerwall

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

class ScreenshotCapturer(val threadHandlers: ThreadHandlers) {
    fun captureView(networkName: String, view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun captureActivity(networkName: String, activity: Activity, adTypeId: Int): Bitmap? =
        captureView(networkName, activity.window.decorView)
}
