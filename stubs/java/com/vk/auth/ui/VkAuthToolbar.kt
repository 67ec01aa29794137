// Stand-in for the VK SDK's sign-in toolbar: a back button and the host's picture.
package com.vk.auth.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

/** The toolbar of a sign-in screen. */
class VkAuthToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val navigationButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_revert)
        contentDescription = "Back"
    }
    private val pictureView = ImageView(context)

    init {
        addView(navigationButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(pictureView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** The picture in the middle (the host's icon), or none. */
    fun setPicture(picture: Drawable?) = pictureView.setImageDrawable(picture)

    fun setNavigationOnClickListener(listener: OnClickListener?) = navigationButton.setOnClickListener(listener)

    /** Tints the back button with [color]. */
    fun setNavigationIconColor(color: Int) = navigationButton.setColorFilter(color)
}
