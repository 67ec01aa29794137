// Stand-in for the VK super-app API's mini app description.
package com.vk.superapp.api.dto.app

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A mini app: its id, title, web address and the user's settings of it. */
@Parcelize
data class WebApiApplication(
    val id: Long,
    val title: String,
    var webViewUrl: String?,
    val isHtmlGame: Boolean = false,
    val icon: String? = null,
    val isRecommended: Boolean = false,
    val isInFave: Boolean = false,
    val isButtonAddedToProfile: Boolean = false,
    val isBadgesAllowed: Boolean = false,
    val profileButtonAvailable: Boolean = false,
) : Parcelable {
    fun getImageUrlByWidth(width: Int): String? = icon
}
