/*
 * Lets outside code watch each touch event that reaches this layout's intercept step before its
 * children do. The event goes to the listener, and ConstraintLayout's default intercept decision
 * is then returned unchanged.
 */
package com.yandex.pay.base.presentation.views.popup

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

internal class InterceptTouchConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var interceptTouchListener: ((MotionEvent) -> Unit)? = null

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setInterceptTouchListener(onListen: (MotionEvent) -> Unit) {
        interceptTouchListener = onListen
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        interceptTouchListener?.invoke(event)
        return super.onInterceptTouchEvent(event)
    }

}
