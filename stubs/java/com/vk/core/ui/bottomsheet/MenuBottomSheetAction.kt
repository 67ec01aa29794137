// Stand-in for the VK SDK UI kit's menu sheet action.
package com.vk.core.ui.bottomsheet

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One action of a menu sheet: its id, icon and name. */
class MenuBottomSheetAction(
    val id: Int,
    @DrawableRes val iconResId: Int,
    @StringRes val nameResId: Int,
    val order: Int,
    val isHighlighted: Boolean = false,
    val shouldHideActionIcon: Boolean = false,
    val isShowOnboarding: Boolean = false,
) {
    fun getName(context: Context): String = context.getString(nameResId)
}
