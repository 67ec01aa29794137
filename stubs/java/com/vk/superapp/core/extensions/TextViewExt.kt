// Stand-in for the VK super-app kit's animated text setter.
package com.vk.superapp.core.extensions

import android.widget.TextView

/** Sets [text], fading the view in over [fadeInDuration] ms when the text changes. */
fun TextView.setTextAnimated(text: CharSequence?, fadeInDuration: Long = 0) {
    if (this.text?.toString() == text?.toString()) return
    this.text = text
    if (fadeInDuration > 0) {
        alpha = 0f
        animate().alpha(1f).setDuration(fadeInDuration).start()
    }
}
