// Stand-in for the VK SDK's data of the change-phone screen.
package com.vk.auth.validation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Opens the phone change of the account of [accessToken] (none: the signed-in one). */
@Parcelize
data class VkChangePhoneRouterInfo(val accessToken: String?) : Parcelable
