// Stand-in for the VK SDK's soft-keyboard tracker and its observer that keeps a view above the keyboard.
package com.vk.auth.utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.concurrent.CopyOnWriteArrayList

/** Tells its observers when the soft keyboard opens (with its height) or closes. */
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

    /** The keyboard is now [height] px high (0: closed). */
    fun onKeyboardHeightChanged(height: Int) =
        observers.forEach { if (height > 0) it.onKeyboardOpen(height) else it.onKeyboardClose() }
}

/** Pads [view]'s bottom by the keyboard's height while it is open; the height comes from [view]'s window insets. */
class BottomPaddingKeyboardObserver(private val view: View) : KeyboardController.Observer {
    private val bottomPadding = view.paddingBottom

    init {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            KeyboardController.onKeyboardHeightChanged(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            insets
        }
    }

    override fun onKeyboardOpen(height: Int) = view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding + height)

    override fun onKeyboardClose() = view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
}
