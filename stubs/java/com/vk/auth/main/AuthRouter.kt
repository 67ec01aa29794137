// Stand-in for the VK SDK's sign-in router contract: the screens a sign-in answer leads to.
package com.vk.auth.main

import androidx.fragment.app.FragmentActivity
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.validation.internal.PhoneValidationContract
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.core.api.models.BanInfo

/** Opens the screen a sign-in step leads to ([DefaultAuthRouter] puts them on the auth host activity). */
interface AuthRouter {
    /** The activity the sign-in screens are on. */
    fun activity(): FragmentActivity

    fun openBanScreen(banInfo: BanInfo)
    fun openPassport(accessToken: String, authCredentials: VkAuthCredentials?)
    fun openEnterEmail(data: VkEmailRequiredData)
    fun openRestore(reason: RestoreReason)
    fun openEnterLogin(isMultiAccount: Boolean)
    fun openFullscreenPassword(data: FullscreenPasswordData, showBackButton: Boolean = false)
    fun openPasswordMethodSelectorCheck(data: FullscreenPasswordData)
    fun openPasskeyCheck(info: PasskeyCheckInfo)
    fun openOTPMethodSelectorCheck(verificationScreenData: VerificationScreenData, verificationMethod: VerificationMethodTypes)
    fun openLibVerifyMethodSelectorCheck(data: LibverifyScreenData.MethodSelectorAuth)

    /** The offer to confirm the account's phone ([metaInfo]: which phone, whether it may be skipped). */
    fun openPhoneValidationOffer(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo)
}
