package com.vk.auth

import com.vk.auth.DefaultAuthActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.AuthLib
import com.vk.auth.main.DefaultAuthRouter
import com.vk.auth.main.DefaultSignUpStrategy
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.oauth.ui.EsiaAlreadyBoundModal
import com.vk.auth.verification.base.states.CodeState
import com.vk.dto.common.id.UserId
import com.vk.startVkKit
import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.api.states.VkAuthState.Companion.byUsernamePassword
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** V10 OAuth modals: the phone-confirmation modal and the Gosuslugi already-bound modal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V10_PhoneConfirmationTest {
    private val opened = ArrayList<String>()
    private val signedIn = ArrayList<AuthResult>()
    private val listener = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) { signedIn += authResult }
    }
    private val router by lazy {
        object : DefaultAuthRouter(startVkKit()) {
            override fun openEnterPhone(sid: String?) { opened += "phone $sid" }
            override fun openBaseCheck(authState: VkAuthState?, phoneMask: String, sid: String, codeState: CodeState, isLoginPhone: Boolean, deviceName: String) {
                opened += "code $phoneMask ${DefaultSuperappApi.VkAuth.sentCodes.containsKey(sid)} ${codeState is CodeState.SmsWait}"
            }
        }
    }

    @Before
    fun start() {
        startVkKit()
        AuthLib.authConfig = AuthConfig(router, DefaultSignUpStrategy(router))
        VkClientAuthLib.addAuthCallback(listener)
    }

    @After
    fun stop() {
        VkClientAuthLib.removeAuthCallback(listener)
        AuthLib.authConfig = DefaultAuthRouter(startVkKit()).let { AuthConfig(it, DefaultSignUpStrategy(it)) }
        DefaultSuperappApi.VkAuth.accounts.clear()
    }

    private fun tap(text: String) {
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, text)!!.performClick()
        idle()
    }

    @Test
    fun v10_phoneConfirmationSendsACodeToTheNumberOrGoesToPhoneEntry() {
        Robolectric.buildActivity(DefaultAuthActivity::class.java).setup()
        router.openOAuthPhoneConfirmation("+7 *** *** 12 34", "oauth-sid")
        idle()
        assertTrue(viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "Is +7\u00A0•••\u00A0•••\u00A012\u00A034 your number?") != null)
        tap("Yes, confirm")
        assertEquals(listOf("code +7 *** *** 12 34 true true"), opened)

        router.openOAuthPhoneConfirmation("+7 *** *** 12 34", "oauth-sid")
        idle()
        tap("Use another number")
        assertEquals("phone oauth-sid", opened.last())
    }

    @Test
    fun v10_esiaAlreadyBoundModalSignsInWithTheStateAndAWrongOneSignsNobodyIn() {
        DefaultSuperappApi.VkAuth.accounts["anna@charity.example"] = DefaultSuperappApi.VkAuth.Account("anna2024", UserId(7))
        val activity = authActivity()
        EsiaAlreadyBoundModal(byUsernamePassword("anna@charity.example", "anna2024"), activity).open()
        idle()
        tap("Bind to this VK ID")
        assertEquals(listOf(UserId(7)), signedIn.map { it.uid })

        EsiaAlreadyBoundModal(byUsernamePassword("anna@charity.example", "wrong"), activity).open()
        idle()
        tap("Sign in without binding")
        assertEquals(1, signedIn.size)
    }
}
