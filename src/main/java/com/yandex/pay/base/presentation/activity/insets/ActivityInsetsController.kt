/*
 * Draws the activity edge to edge and keeps the root view's margins matched to the system bars and
 * the keyboard, while tracking whether the keyboard is shown. Once this object is registered as a
 * lifecycle observer, onCreate installs both an insets listener and an insets animation callback
 * on the root. The listener and the per-frame callback both write the shared bottom field. The
 * animationComplete flag, set by the callback, lets the listener spot a keyboard hide that has
 * finished. executeWithHideKeyboard reads the keyboard state that the listener emits.
 */
package com.yandex.pay.base.presentation.activity.insets

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.pay.base.databinding.YpayActivityBinding
import com.yandex.pay.base.presentation.views.keyboard.Keyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ActivityInsetsController(
    private val activity: Activity,
    private val binding: YpayActivityBinding,
    private val lifecycleScope: CoroutineScope,
) : DefaultLifecycleObserver, OnApplyWindowInsetsListener {

    /**
     * Stays Idle until the first insets dispatch, after which each dispatch emits KeyboardShowed
     * or KeyboardHide.
     */
    private val _keyboardState: MutableStateFlow<KeyboardState> = MutableStateFlow(KeyboardState.Idle)
    private val keyboardState: StateFlow<KeyboardState> = _keyboardState

    /**
     * These hold the margins last applied to the root view.
     */
    private var top = 0
    private var left = 0
    private var right = 0
    private var bottom = 0

    /**
     * This is false while an insets animation runs and true once it ends.
     */
    private var animationComplete = false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        startListening()
    }

    /**
     * The keyboard is hidden only when the state says it is shown; otherwise the action runs at
     * once.
     */
    suspend fun executeWithHideKeyboard(action: () -> Unit) {
        if (keyboardState.value is KeyboardState.KeyboardShowed) {
            Keyboard.hide(binding.root)
            // Give the keyboard time to disappear before running the action
            delay(200)
        }
        action()
    }

    private fun startListening() {
        // Content now draws behind the system bars, so the margins set below are what keep it
        // clear of them.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)
        animateKeyboardDisplay()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsIsNull = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        left = systemBarsIsNull.left
        top = systemBarsIsNull.top
        right = systemBarsIsNull.right
        val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        // This is true when the keyboard has just closed: the margin already equals the bar
        // height, the animation ended, and the state still says shown.
        val isKeyboardHideAndComplete = this.bottom == navigationBarHeight && animationComplete && keyboardState.value is KeyboardState.KeyboardShowed
        // If the margin already equals either height, it is left as is. For example, with a margin
        // of 800, no keyboard and a bar of 48, it becomes 48.
        if (this.bottom != keyboardHeight && this.bottom != navigationBarHeight) {
            this.bottom = if (keyboardHeight > navigationBarHeight) keyboardHeight else navigationBarHeight
        }
        // A margin of 0 occurs on the first dispatch. The keyboard height is used when nonzero;
        // otherwise the bar height is used.
        if (this.bottom == 0 || isKeyboardHideAndComplete) {
            this.bottom = if (keyboardHeight == 0) navigationBarHeight else keyboardHeight
        }
        // Assumes the root's layout params are MarginLayoutParams; any other type throws here.
        val newMarg = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(left, top, right, this@ActivityInsetsController.bottom)
        }

        view.layoutParams = newMarg

        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            lifecycleScope.launch { _keyboardState.emit(KeyboardState.KeyboardShowed) }
        } else {
            lifecycleScope.launch { _keyboardState.emit(KeyboardState.KeyboardHide) }
        }
        // Insets are returned unconsumed.
        return insets
    }

    private fun animateKeyboardDisplay() {
        // Any earlier callback is cleared before the new one is installed.
        ViewCompat.setWindowInsetsAnimationCallback(binding.root, null)
        val callback = object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
            override fun onStart(
                animation: WindowInsetsAnimationCompat,
                bounds: WindowInsetsAnimationCompat.BoundsCompat,
            ): WindowInsetsAnimationCompat.BoundsCompat {
                animationComplete = false
                return super.onStart(animation, bounds)
            }

            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: List<WindowInsetsAnimationCompat>,
            ): WindowInsetsCompat {
                // On each frame the margin is the larger value; for example, a keyboard of 300 and
                // a bar of 48 give 300.
                val newMargin = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                bottom = if (newMargin > navigationBarHeight) newMargin else navigationBarHeight

                binding.root.apply {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // The current left and right margins are kept, and the top comes from the
                        // last insets dispatch.
                        setMargins(
                            leftMargin,
                            this@ActivityInsetsController.top,
                            rightMargin,
                            this@ActivityInsetsController.bottom,
                        )
                        layoutParams = this
                    }
                }
                return insets
            }

            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                super.onEnd(animation)
                // The next onApplyWindowInsets can now treat a shown-to-hidden change as finished.
                animationComplete = true
            }
        }
        ViewCompat.setWindowInsetsAnimationCallback(binding.root, callback)
    }
}
