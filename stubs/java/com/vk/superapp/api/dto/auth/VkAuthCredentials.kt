// Stand-in for the VK SDK's sign-in credentials.
package com.vk.superapp.api.dto.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A login ([username]) and its [password]. */
@Parcelize
data class VkAuthCredentials(val username: String, val password: String?) : Parcelable
