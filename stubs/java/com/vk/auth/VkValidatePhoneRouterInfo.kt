// Stand-in for the VK SDK's data handed to the host activity after a phone validation request.
package com.vk.auth

import android.os.Parcelable
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import kotlinx.parcelize.Parcelize

/** The code check of [verificationScreenData] in the session [validationSid] (phone entry off when [disableEnterPhone]). */
@Parcelize
data class VkValidatePhoneRouterInfo(
    val disableEnterPhone: Boolean,
    val verificationScreenData: VerificationScreenData,
    val validationSid: String,
    val libverifyData: LibverifyScreenData?,
    val authMetaInfo: VkAuthMetaInfo,
) : Parcelable
