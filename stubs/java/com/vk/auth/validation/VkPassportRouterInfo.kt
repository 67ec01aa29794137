// Stand-in for the VK SDK's arguments of the account passport (security settings) screen.
package com.vk.auth.validation

import android.os.Parcelable
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.utils.VkPassportPage
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import kotlinx.parcelize.Parcelize

/** Opens the [page] of the passport of the user of [accessToken]. */
@Parcelize
data class VkPassportRouterInfo(
    val accessToken: String,
    val authCredentials: VkAuthCredentials?,
    val authMetaInfo: VkAuthMetaInfo,
    val page: VkPassportPage,
) : Parcelable
