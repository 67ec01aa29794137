// Stand-in for the VK SDK's data of the screens a phone validation routes to.
package com.vk.auth.validation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a phone validation goes next. */
sealed class VkValidateRouterInfo : Parcelable {
    /** A phone is to be entered for the validation session [sid] ([hasSid]: the session is already the phone's). */
    @Parcelize
    data class EnterPhone(val sid: String, val hasSid: Boolean, val isAuth: Boolean) : VkValidateRouterInfo()
}
