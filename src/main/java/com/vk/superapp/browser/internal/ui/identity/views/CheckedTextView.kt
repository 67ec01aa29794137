/*
 * Full-width, single-line text row with a bottom divider background and a fixed height of 48dp.
 * When the row is checked, an accent-tinted done icon appears at its end.
 */
package com.vk.superapp.browser.internal.ui.identity.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.browser.R

internal class CheckedTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setSingleLine()
        maxLines = 1
        setLines(1)
        VkThemeHelperBase.setDynamicTextColor(this, R.attr.vk_text_primary)
        setBackgroundResource(R.drawable.vk_bottom_divider_bg)
        setPadding(Screen.dp(16), 0, Screen.dp(16), Screen.dp(1))
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        compoundDrawablePadding = Screen.dp(16f)
        gravity = Gravity.CENTER_VERTICAL
        // These are RecyclerView layout params, so the row is built to sit directly in a
        // RecyclerView.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Screen.dp(48))
    }

    fun setChecked(checked: Boolean?) {
        // Null counts as unchecked. Only true shows the icon, in the end (right) drawable slot.
        if (checked == true) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, VkThemeHelperBase.getDrawable(context, R.drawable.vk_icon_done_24, R.attr.vk_accent), null)
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Sets the text and then the state, so one call binds a row. Each call replaces or clears the
     * icon.
     */
    fun setText(text: String, checked: Boolean?) {
        setText(text)
        setChecked(checked)
    }
}
