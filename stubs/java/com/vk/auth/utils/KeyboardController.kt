// Stand-in for the VK SDK's soft-keyboard tracker and its observer that keeps a view above the keyboard.
package com.vk.auth.utils

import android.view.View
import java.util.concurrent.CopyOnWriteArrayList

/** Tells its observers when the host reports the soft keyboard open (with its height) or closed. */
object KeyboardController {
    /** Hears of the soft keyboard. */
    interface Observer {
        fun onKeyboardOpen(height: Int)
        fun onKeyboardClose()
    }

    private val observers = CopyOnWriteArrayList<Observer>()

    fun addObserver(observer: Observer) {
        observers += observer
    }

    fun removeObserver(observer: Observer) {
        observers -= observer
    }

    /** The host reports the keyboard's [height] (0: closed). */
    fun onKeyboardHeightChanged(height: Int) =
        observers.forEach { if (height > 0) it.onKeyboardOpen(height) else it.onKeyboardClose() }
}

/** Pads [view]'s bottom by the keyboard's height while it is open. */
class BottomPaddingKeyboardObserver(private val view: View) : KeyboardController.Observer {
    private val bottomPadding = view.paddingBottom

    override fun onKeyboardOpen(height: Int) = view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding + height)

    override fun onKeyboardClose() = view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
}
