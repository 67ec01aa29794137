// Stand-in for the VK SDK's button that shows a request running: while loading it is disabled and
// its text gives way to an ellipsis.
package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button with a loading state. */
class VkLoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    private var label: CharSequence? = null

    var isLoading: Boolean = false
        set(loading) {
            if (field == loading) return
            field = loading
            if (loading) label = text
            text = if (loading) "…" else label
            isEnabled = !loading
        }
}
