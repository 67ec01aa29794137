/*
 * Vertical header that stacks an app's rounded icon, a muted title built from the app's name, and
 * a subtitle message. bindApp fills the icon and the title from an application object. setMessage
 * fills the subtitle from a string resource. The two calls are independent and work in any order.
 */
package com.vk.superapp.browser.internal.ui.identity.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.vk.core.ui.image.VKImageController
import com.vk.core.util.Screen
import com.vk.palette.VkThemeHelperBase
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.browser.R
import com.vk.typography.FontFamily
import com.vk.typography.setFont

internal class IdentityHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The image controller comes from the superapp image bridge. Its view is added first, so the
     * icon sits above both texts.
     */
    private val imageController = superappImage.factory.create(context)
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)

    init {
        addView(
            imageController.view,
            LinearLayout.LayoutParams(imageSize, imageSize).apply {
                gravity = Gravity.CENTER
            }
        )

        VkThemeHelperBase.setDynamicTextColor(titleView, R.attr.vk_text_muted)
        titleView.gravity = Gravity.CENTER_HORIZONTAL
        titleView.setFont(FontFamily.MEDIUM, 20f)
        titleView.setPadding(0, Screen.dp(16), 0, 0)
        addView(titleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        subtitleView.gravity = Gravity.CENTER_HORIZONTAL
        subtitleView.setFont(FontFamily.REGULAR, 14f)
        VkThemeHelperBase.setDynamicTextColor(subtitleView, R.attr.vk_text_subhead)
        subtitleView.setPadding(0, Screen.dp(8), 0, 0)
        addView(subtitleView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Orientation is set after the children are added; LinearLayout applies it at layout time,
        // so this order is harmless.
        orientation = LinearLayout.VERTICAL
        setPadding(Screen.dp(18), Screen.dp(28), Screen.dp(18), Screen.dp(18))
    }

    fun bindApp(app: WebApiApplication) {
        // Asks for an image URL suited to width 150 and rounds its corners by 14. The placeholder
        // fills the slot until the image loads.
        imageController.load(
            app.getImageUrlByWidth(150),
            VKImageController.ImageParams(
                roundingRadius = 14f,
                placeholder = R.drawable.vk_default_placeholder_12
            )
        )

        // The title resource is formatted with the app's title as its argument.
        titleView.text = context.getString(R.string.vk_apps_request_access_title, app.title)
    }

    fun setMessage(@StringRes resId: Int) {
        subtitleView.text = context.getString(resId)
    }

    companion object {
        /**
         * The icon slot is a 72dp square, worked out once when the companion is initialised.
         */
        private val imageSize = Screen.dp(72)
    }
}
