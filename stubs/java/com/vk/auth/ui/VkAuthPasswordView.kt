// Stand-in for the VK SDK's password field container: the layout's password EditText plus a show/hide button.
package com.vk.auth.ui

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.view.Gravity

/** Wraps the password field the layout puts inside it. */
class VkAuthPasswordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val actionButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_view)
        contentDescription = "Show password"
    }
    private var passwordShown = false

    private val editText: EditText?
        get() = (0 until childCount).map(::getChildAt).filterIsInstance<EditText>().firstOrNull()

    init {
        actionButton.setOnClickListener { togglePasswordShown() }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(actionButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun getPassword(): String = editText?.text?.toString().orEmpty()

    /** The background of the field (e.g. the error state), or none. */
    fun setPasswordBackgroundId(backgroundId: Int?) {
        if (backgroundId == null) editText?.background = null else editText?.setBackgroundResource(backgroundId)
    }

    /** Makes the button beside the field run [listener] instead of showing the password; it shows while [visible]. */
    fun setActionButtonClickListener(listener: () -> Unit, visible: Boolean) {
        actionButton.setOnClickListener { listener() }
        actionButton.visibility = if (visible) VISIBLE else GONE
    }

    private fun togglePasswordShown() {
        passwordShown = !passwordShown
        editText?.inputType = InputType.TYPE_CLASS_TEXT or
            if (passwordShown) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
}
