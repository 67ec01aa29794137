// Stand-in for the VK UI kit's confirmation bottom sheet: an icon, a title, a subtitle, an action
// and a dismiss button.
package com.vk.core.ui.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A sheet asking to confirm an action; [Callback] hears the choice. */
open class VkConfirmationBottomSheetDialog : BottomSheetDialogFragment() {

    /** The user's choice. */
    interface Callback {
        fun onActionClick()
        fun onDismissClick()
        fun onCancel()
    }

    private var callback: Callback? = null
    private var chosen = false

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setActionButtonText(@StringRes textRes: Int) = putArgs { putInt(KEY_ACTION, textRes) }

    fun setDismissButtonText(@StringRes textRes: Int) = putArgs { putInt(KEY_DISMISS, textRes) }

    protected fun putArgs(fill: Bundle.() -> Unit) {
        arguments = (arguments ?: Bundle()).apply(fill)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val args = requireArguments()
        fun button(key: Int, onClick: () -> Unit) = Button(ctx).apply {
            text = ctx.getString(key)
            setOnClickListener { chosen = true; onClick(); dismiss() }
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(ImageView(ctx).apply { setImageResource(args.getInt(KEY_ICON)) })
            addView(TextView(ctx).apply { text = args.getString(KEY_TITLE) })
            addView(TextView(ctx).apply { text = args.getString(KEY_SUBTITLE) })
            addView(button(args.getInt(KEY_ACTION, android.R.string.ok)) { callback?.onActionClick() })
            addView(button(args.getInt(KEY_DISMISS, android.R.string.cancel)) { callback?.onDismissClick() })
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!chosen) callback?.onCancel()
    }

    companion object {
        private const val KEY_ICON = "icon"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_ACTION = "actionText"
        private const val KEY_DISMISS = "dismissText"

        /** The arguments of a sheet with [iconRes], [title] and [subtitle]. */
        fun args(@DrawableRes iconRes: Int, title: String, subtitle: String) = Bundle().apply {
            putInt(KEY_ICON, iconRes)
            putString(KEY_TITLE, title)
            putString(KEY_SUBTITLE, subtitle)
        }
    }
}
