// Stand-in for the VK SDK's sign-in meta data.
package com.vk.auth.main

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a sign-in started ([source]) and how the current step signs in silently ([silentAuthSource]). */
@Parcelize
data class VkAuthMetaInfo(
    val source: SilentAuthSource = SilentAuthSource.UNKNOWN,
    val silentAuthSource: SilentAuthSource = source,
) : Parcelable {
    companion object {
        val EMPTY = VkAuthMetaInfo()
    }
}
