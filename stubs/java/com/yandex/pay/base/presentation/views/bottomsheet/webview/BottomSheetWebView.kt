// Stand-in: a web view inside a bottom sheet; while the page scrolls, the sheet does not drag.
package com.yandex.pay.base.presentation.views.bottomsheet.webview

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A web view whose scrolling does not drag the bottom sheet it sits in. */
internal class BottomSheetWebView(context: Context) : WebView(context) {
    private var behavior: BottomSheetBehavior<*>? = null

    fun bindToBottomSheetBehavior(behavior: BottomSheetBehavior<*>) {
        this.behavior = behavior
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        behavior?.isDraggable = event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
        return super.onTouchEvent(event)
    }
}
