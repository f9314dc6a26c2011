/*
 * Fills the view with the guide_mask colour and then clears a rounded rectangle inside it, leaving
 * a transparent window with 8 dp corners.
 */
package com.ixtefen.aa.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ixtefen.aa.R
import com.ixtefen.app.utils.CacheImageUtils

class GuideCustomView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        paint.isAntiAlias = true

        val radius = CacheImageUtils.dpToPx(8F).toFloat()
        // The rectangle is inset by the radius on the left and right but spans the full height;
        // with a width of 400 px and a radius of 24 px it runs from 24 to 376.
        val rectF = RectF(radius, 0F, (width - radius), height.toFloat())

        canvas.drawRoundRect(rectF, radius, radius, paint)
    }

    init {
        // A software layer gives the view its own bitmap, so CLEAR erases the mask pixels to
        // transparent.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // A non-null background also lets the FrameLayout run onDraw.
        setBackgroundColor(resources.getColor(R.color.guide_mask))
    }

}
