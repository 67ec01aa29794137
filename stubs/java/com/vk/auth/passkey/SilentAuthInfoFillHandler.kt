// Stand-in for the VK SDK's hand-over of a silent token a passkey, phone check or sign-in screen produced:
// the account is signed in like a one-tap account (the host's exchanger, then VkClientAuthLib.onAuth).
package com.vk.auth.passkey

import android.widget.Toast
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.ui.fastlogin.VkSilentAuthHandler
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.core.errors.CommonApiError
import java.io.IOException

/** Signs in the account of a newly received silent token. */
object SilentAuthInfoFillHandler {

    fun onReceiveNewSilentToken(info: SilentAuthInfo, isSilent: Boolean) {
        val context = AuthLibBridge.appContext
        val toast = { message: String -> Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
        VkSilentAuthHandler(context, object : VkSilentAuthHandler.VkSilentAuthHandlerCallback() {
            override fun onCommonError(error: Throwable, errorMessage: String, commonError: CommonApiError) = toast(errorMessage)
            override fun onExchangeSilentTokenError(errorMessage: String, commonError: CommonApiError, errorTitleResId: Int) = toast(errorMessage)
            override fun onNetworkError(error: IOException, errorMessage: String, commonError: CommonApiError) = toast(errorMessage)
            override fun reloadUser() = Unit
        }).authUser(info, VkAuthMetaInfo(if (isSilent) SilentAuthSource.FAST_LOGIN else SilentAuthSource.UNKNOWN))
    }
}
