/*
 * Draws a red rounded outline around whatever rectangle was last passed to setRect.
 */
package org.valtevan.mobileapp.android.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

class BarcodeBoxView(context: Context) : View(context) {
    private val paint: Paint = Paint()
    private var mRect: RectF = RectF()

    /**
     * The paint is set again on each draw: a 5-pixel stroke with 10-pixel corner radii, so mRect
     * is outlined but not filled.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.STROKE
        paint.color = Color.RED
        paint.strokeWidth = 5f
        canvas.drawRoundRect(mRect, 10f, 10f, paint)
    }

    fun setRect(rect: RectF) {
        mRect = rect
        invalidate()
        requestLayout()
    }
}
