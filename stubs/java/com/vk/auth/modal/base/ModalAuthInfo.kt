// Stand-in for the VK SDK's arguments of a confirm-login modal.
package com.vk.auth.modal.base

import android.os.Parcelable
import com.vk.auth.ui.consent.ConsentScreenInfo
import kotlinx.parcelize.Parcelize

/** The sign-in [authId] to confirm, the app asking ([scopeScreenInfo]) and the user's avatar. */
@Parcelize
data class ModalAuthInfo(
    val authId: String,
    val scopeScreenInfo: ConsentScreenInfo?,
    val isExternalCameraFlow: Boolean = false,
    val userAvatar: String? = null,
) : Parcelable
