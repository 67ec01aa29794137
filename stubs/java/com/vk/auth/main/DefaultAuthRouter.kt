// Stand-in for the VK SDK's routers: puts the sign-in screens on the auth host activity.
package com.vk.auth.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.enterphone.EnterPhoneFragment
import com.vk.auth.entername.EnterProfileFragment
import com.vk.auth.entername.RequiredNameType
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.fullscreenpassword.FullscreenPasswordFragment
import com.vk.auth.init.login.EnterLoginFragment
import com.vk.auth.oauth.ui.PhoneConfirmationModal
import com.vk.auth.passkey.PasskeyCheckFragment
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.restore.RestoreReason
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.screendata.VkEmailRequiredData
import com.vk.auth.validation.fullscreen.offer.PhoneValidationOfferFragment
import com.vk.auth.validation.internal.PhoneValidationContract
import com.vk.auth.verification.base.states.CodeState
import com.vk.auth.verification.libverify.LibverifyCheckFragment
import com.vk.auth.verification.phone.PhoneCheckFragment
import com.vk.auth.verification.otp.method_selector.OTPCheckMethodSelectorFragment
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.auth.verification.otp.method_selector.libverify.LibverifyCheckMethodSelectorFragment
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.core.dialogs.alert.base.VkBaseAlertDialog
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.BanInfo

/**
 * Opens each sign-in screen with [open] on the host in front (or a new [DefaultAuthActivity]).
 * A screen whose fragment is not in this build is not opened; its place is marked below.
 */
open class DefaultAuthRouter(private val context: Context) : AuthRouter, SignUpRouter {
    /** Shows [screen] on the auth host. */
    protected open fun open(screen: Fragment) = DefaultAuthActivity.open(context, screen)

    override fun activity(): FragmentActivity = DefaultAuthActivity.current() ?: error("no sign-in screen is open")

    /** There is no ban screen in this app: the ban message is shown on the open sign-in screen. */
    override fun openBanScreen(banInfo: BanInfo) {
        val host = DefaultAuthActivity.current() ?: return
        VkBaseAlertDialog.Builder(host).setMessage(banInfo.message.orEmpty()).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun openPhoneValidationOffer(metaInfo: PhoneValidationContract.ValidationDialogMetaInfo) =
        open(PhoneValidationOfferFragment().apply { arguments = PhoneValidationOfferFragment.createArgs(metaInfo) })

    override fun openEnterLogin(isMultiAccount: Boolean) =
        open(EnterLoginFragment().apply { arguments = EnterLoginFragment.createArgs(isMultiAccount) })

    // The passport, e-mail entry, restore, password method selector, web check and avatar picker have no screen
    // in the tree: those open nothing. The phone entry and the phone code check are plain screens.
    override fun openPassport(accessToken: String, authCredentials: VkAuthCredentials?) {}
    override fun openEnterEmail(data: VkEmailRequiredData) {}
    override fun openRestore(reason: RestoreReason) {}
    override fun openFullscreenPassword(data: FullscreenPasswordData, showBackButton: Boolean) =
        open(FullscreenPasswordFragment().apply { arguments = FullscreenPasswordFragment.createArgs(data) })
    override fun openPasswordMethodSelectorCheck(data: FullscreenPasswordData) {}
    override fun openPasskeyCheck(info: PasskeyCheckInfo) = open(PasskeyCheckFragment().apply { arguments = PasskeyCheckFragment.createArgs(info) })
    override fun openOTPMethodSelectorCheck(verificationScreenData: VerificationScreenData, verificationMethod: VerificationMethodTypes) =
        open(OTPCheckMethodSelectorFragment().apply {
            arguments = OTPCheckMethodSelectorFragment.createArgsForVerification(verificationScreenData, VerificationMethodState(verificationMethod))
        })
    override fun openLibVerifyMethodSelectorCheck(data: LibverifyScreenData.MethodSelectorAuth) =
        open(LibverifyCheckMethodSelectorFragment().apply { arguments = LibverifyCheckMethodSelectorFragment.createArgs(data) })
    override fun openLibVerifyCheck(data: LibverifyScreenData) =
        open(LibverifyCheckFragment().apply { arguments = LibverifyCheckFragment.createArgs(this@DefaultAuthRouter.context, data) })
    override fun openEnterPhone() = openEnterPhone(null)
    override fun openEnterPhone(sid: String?) = open(EnterPhoneFragment().apply { arguments = EnterPhoneFragment.createArgs(sid, null) })
    override fun openEnterPhone(authState: VkAuthState, sid: String) =
        open(EnterPhoneFragment().apply { arguments = EnterPhoneFragment.createArgs(sid, authState) })
    override fun openBaseCheck(authState: VkAuthState?, phoneMask: String, sid: String, codeState: CodeState, isLoginPhone: Boolean, deviceName: String) =
        open(PhoneCheckFragment().apply { arguments = PhoneCheckFragment.createArgs(authState, phoneMask, sid, codeState) })
    override fun openEnterProfile() = open(
        EnterProfileFragment().apply { arguments = EnterProfileFragment.createArgs(RequiredNameType.FIRST_AND_LAST_NAME, needGender = true, needBirthday = true) }
    )

    /** The phone confirmation of an external-service sign-in: a modal over the host in front. */
    override fun openOAuthPhoneConfirmation(phoneMask: String, sid: String) {
        PhoneConfirmationModal(phoneMask, sid).open(DefaultAuthActivity.current() ?: return, finishActivityOnDismiss = false)
    }
    override fun openSupport(reason: SupportReason) {}
}
