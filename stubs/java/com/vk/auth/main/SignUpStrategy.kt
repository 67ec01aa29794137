// Stand-in for the VK SDK's sign-up strategy: the step a sign-up takes next.
package com.vk.auth.main

import com.vk.auth.ValidatePhoneHelper
import com.vk.auth.entername.EnterProfileData
import com.vk.auth.signup.VkAdditionalSignUpData
import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.bridges.superappApi

/** Decides where a sign-up goes next. */
interface SignUpStrategy {
    /** A sign-in found the account must be registered (or completed) first. */
    fun onNeedSignUpOnAuth(info: VkAdditionalSignUpData, authActionsDelegate: VkAuthActionsDelegate)

    /** An external-service sign-in must confirm a phone in the session [sid]. */
    fun onNeedOAuthPhoneValidation(sid: String, authMetaInfo: VkAuthMetaInfo)

    /** The user starts a new registration. */
    fun startRegistration()

    /** The entered phone was sent a code ([data]). */
    fun onPhoneEnteredInternal(data: ValidatePhoneHelper.OnPhoneEnteredInternalData)

    /** The user entered the profile ([data]) the sign-up asked for. */
    fun onNameEnteredInternal(data: EnterProfileData, authActionsDelegate: VkAuthActionsDelegate)
}

/** Sends each step to the phone entry or code check of [router]. */
class DefaultSignUpStrategy(private val router: SignUpRouter) : SignUpStrategy {
    override fun onNeedSignUpOnAuth(info: VkAdditionalSignUpData, authActionsDelegate: VkAuthActionsDelegate) {
        AuthLib.signUpDataHolder.signUpSid = info.sid
        router.openEnterPhone(info.sid)
    }

    override fun onNeedOAuthPhoneValidation(sid: String, authMetaInfo: VkAuthMetaInfo) = router.openEnterPhone(sid)

    override fun startRegistration() = router.openEnterPhone()

    override fun onPhoneEnteredInternal(data: ValidatePhoneHelper.OnPhoneEnteredInternalData) {
        AuthLib.signUpDataHolder.signUpSid = data.response.sid
        router.openBaseCheck(data.authState, data.phone, data.response.sid, CodeState.SmsWait(System.currentTimeMillis()), true)
    }

    /** Keeps the entered profile and registers the account of the sign-up's session with it, signed in by [authActionsDelegate]. */
    override fun onNameEnteredInternal(data: EnterProfileData, authActionsDelegate: VkAuthActionsDelegate) {
        AuthLib.signUpDataHolder.enteredProfile = data
        authActionsDelegate.runAuth(superappApi.auth.signUp(AuthLib.signUpDataHolder.signUpSid.orEmpty(), data))
    }
}
