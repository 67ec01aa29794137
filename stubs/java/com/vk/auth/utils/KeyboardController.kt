// Stand-in for the VK SDK's soft-keyboard tracking of the sign-in screens.
package com.vk.auth.utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import java.util.concurrent.CopyOnWriteArrayList

/** Told when the soft keyboard's height changes (0: hidden). */
interface KeyboardObserver {
    fun onKeyboardHeightChanged(height: Int)
}

/** Tells the registered observers of the soft keyboard's height. */
object KeyboardController {
    private val observers = CopyOnWriteArrayList<KeyboardObserver>()

    fun addObserver(observer: KeyboardObserver) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: KeyboardObserver) {
        observers.remove(observer)
    }

    /** The keyboard is now [height] px high (0: hidden). */
    fun onKeyboardHeightChanged(height: Int) = observers.forEach { it.onKeyboardHeightChanged(height) }
}

/** Keeps [view]'s content above the keyboard: its bottom padding grows by the keyboard's height, read from the window insets. */
class BottomPaddingKeyboardObserver(private val view: View) : KeyboardObserver {
    private val basePadding = view.paddingBottom

    init {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            KeyboardController.onKeyboardHeightChanged(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            insets
        }
    }

    override fun onKeyboardHeightChanged(height: Int) = view.updatePadding(bottom = basePadding + height)
}
