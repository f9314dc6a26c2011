/*
 * Hosts child views centred in a frame. Whenever the parent offers a non-zero height, it measures
 * at exactly the offered width and height.
 */
package com.fyber.offerwall

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A [FrameLayout] that centers its children and, when it is given a height, measures itself
 * exactly to the given size.
 */
internal class CenteredFrameLayout(context: Activity) : FrameLayout(context) {
    /**
     * Any gravity in the incoming params is overwritten, so every child added with generic params
     * is centred.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams =
            super.generateLayoutParams(lp).also {
                (it as LayoutParams).gravity = Gravity.CENTER
            }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // For example, an AT_MOST 250 height spec becomes EXACTLY 250, and the width is fixed in
        // the same way. A zero height leaves both specs as given.
        if (height > 0) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
