package com.vk.auth

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vk.auth.verification.base.BaseCheckFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A started activity to host the sign-in screens in the V1-V18 tests. */
internal fun authActivity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Types [code] into a code-check screen and continues. */
internal fun enter(screen: BaseCheckFragment<*>, code: String) {
    screen.codeInput.setText(code)
    screen.continueButton.performClick()
    idle()
}

/** The view under [root] that shows [text]. */
internal fun viewWithText(root: View, text: String): TextView? = when {
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
    else -> null
}
