/*
 * Turns raw touch events on a view into four directional swipe callbacks. onTouch passes each
 * event to a GestureDetector, and its inner listener sorts flings by direction. Subclasses
 * override only the onSwipe methods they need, and the rest do nothing.
 */
package org.valtevan.mobileapp.android

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class OnMySwipeTouchListener(ctx: Context) : View.OnTouchListener {

    private val gestureDetector: GestureDetector

    init {
        val gestureListener = GestureListener()
        gestureDetector = GestureDetector(ctx, gestureListener)
    }

    /**
     * Calls performClick on every event, then returns whatever the detector returns. Because
     * onDown returns true, the detector keeps getting the rest of each gesture.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.performClick()
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    open fun onSwipeTop() {}
    open fun onSwipeBottom() {}

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        /**
         * Picks the axis with the larger travel, then needs both travel and velocity on that axis
         * to be above 100. Example: diffX -150, diffY 40, velocityX -300 calls onSwipeLeft and
         * returns true. With diffX 90, nothing is called and it returns false. A null start event
         * also returns false.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            if (e1 != null) {
                try {
                    val diffY = e2.y - e1.y
                    val diffX = e2.x - e1.x
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        if (Math.abs(diffX) > 100.0f && Math.abs(velocityX) > 100.0f) {
                            if (diffX > 0) {
                                onSwipeRight()
                            } else {
                                onSwipeLeft()
                            }
                            result = true
                        }
                    } else if (Math.abs(diffY) > 100.0f && Math.abs(velocityY) > 100.0f) {
                        if (diffY > 0) {
                            onSwipeBottom()
                        } else {
                            onSwipeTop()
                        }
                        result = true
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

            }
            return result
        }
    }

    companion object
}
