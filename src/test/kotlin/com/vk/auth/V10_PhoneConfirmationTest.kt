/*
 * Drives two OAuth modals on a DefaultAuthActivity: the phone-number confirmation opened through
 * the router, and EsiaAlreadyBoundModal opened with a username/password state. @Before starts the
 * kit and adds a listener that records each AuthResult passed to onAuth. @After removes the
 * listener and clears the shared account map, so the next test starts without this test's callback
 * or accounts. tap clicks a text in the most recently shown dialog and then idles, so the modal's
 * posted work finishes before anything is asserted.
 */
package com.vk.auth

import com.vk.auth.DefaultAuthActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.enterphone.EnterPhoneFragment
import com.vk.auth.oauth.ui.EsiaAlreadyBoundModal
import com.vk.auth.verification.phone.PhoneCheckFragment
import com.vk.dto.common.id.UserId
import com.vk.startVkKit
import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.superapp.api.states.VkAuthState.Companion.byUsernamePassword
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
    /**
     * Holds every sign-in in order. The bound-modal test counts these to prove a failed sign-in
     * adds none.
     */
    private val signedIn = ArrayList<AuthResult>()
    private val listener = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) { signedIn += authResult }
    }
    @Before
    fun start() {
        startVkKit()
        VkClientAuthLib.addAuthCallback(listener)
    }

    @After
    fun stop() {
        VkClientAuthLib.removeAuthCallback(listener)
        DefaultSuperappApi.VkAuth.accounts.clear()
    }

    private fun tap(text: String) {
        // getLatestDialog is the last dialog shown, so tap always acts on the modal that was just
        // opened.
        viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, text)!!.performClick()
        idle()
    }

    @Test
    fun v10_phoneConfirmationOpensTheCodeCheckOfTheNumberOrThePhoneEntry() {
        // A set-up auth host gives the router an activity to show the modal on and to place the
        // next screen in android.R.id.content.
        val host = Robolectric.buildActivity(DefaultAuthActivity::class.java).setup().get()
        val router = AuthLib.authConfig.router
        router.openOAuthPhoneConfirmation("+7 *** *** 12 34", "oauth-sid")
        idle()
        // The number passed in is expected to appear with bullets in place of the asterisks and
        // with non-breaking spaces between the groups.
        assertTrue(viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "Is +7\u00A0•••\u00A0•••\u00A012\u00A034 your number?") != null)
        tap("Yes, confirm")
        val check = host.supportFragmentManager.findFragmentById(android.R.id.content) as PhoneCheckFragment
        // Confirming opens the code check for the same validation sid the modal was opened with.
        assertEquals("oauth-sid", check.validationSid)
        // The confirmation also requests a code, recorded under that sid.
        assertTrue(DefaultSuperappApi.VkAuth.sentCodes.containsKey("oauth-sid"))
        assertNotNull(viewWithText(check.requireView(), "+7 *** *** 12 34"))

        // The modal is opened a second time on the same host to test its other button.
        router.openOAuthPhoneConfirmation("+7 *** *** 12 34", "oauth-sid")
        idle()
        tap("Use another number")
        // Declining the number swaps in the phone-entry screen instead of the code check.
        assertTrue(host.supportFragmentManager.findFragmentById(android.R.id.content) is EnterPhoneFragment)
    }

    @Test
    fun v10_esiaAlreadyBoundModalSignsInWithTheStateAndAWrongOneSignsNobodyIn() {
        // Registers a login whose password matches the one used below and that signs in as user 7.
        DefaultSuperappApi.VkAuth.accounts["anna@charity.example"] = DefaultSuperappApi.VkAuth.Account("anna2024", UserId(7))
        val activity = authActivity()
        EsiaAlreadyBoundModal(byUsernamePassword("anna@charity.example", "anna2024"), activity).open()
        idle()
        tap("Bind to this VK ID")
        // Binding with correct credentials signs in user 7 once.
        assertEquals(listOf(UserId(7)), signedIn.map { it.uid })

        EsiaAlreadyBoundModal(byUsernamePassword("anna@charity.example", "wrong"), activity).open()
        idle()
        tap("Sign in without binding")
        // With a wrong password the second modal adds no sign-in, so the list still holds only the
        // first one.
        assertEquals(1, signedIn.size)
    }
}
