/*
 * Tests the e-mail code check fragment against the fake API's sentCodes map, which is keyed by
 * session id. openScreen starts the kit, clears sent codes and attaches a fragment for one address
 * with session sid1, so each test begins with no codes. A resend creates a session whose key
 * starts with "sid1-" and whose value is the code. Only that session's code confirms, and it is
 * used up once it does.
 */
package com.vk.auth

import android.view.View
import com.vk.auth.main.AuthLib
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.email.EmailCheckFragment
import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.startVkKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** V1 e-mail code check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V1_EmailCheckTest {

    private fun openScreen(): EmailCheckFragment {
        startVkKit()
        DefaultSuperappApi.VkAuth.sentCodes.clear()
        val activity = authActivity()
        val fragment = EmailCheckFragment().apply {
            // createArgs gets the full address and its masked form; the full one ends up in the
            // sign-up data after confirmation.
            arguments = EmailCheckFragment.createArgs(VerificationScreenData.Email("anna@mail.example", "a***@mail.example"), "sid1")
        }
        // commitNow attaches the fragment synchronously, so its views exist when the method
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun v1_codeSentByResendIsCheckedAndTheSignUpKeepsTheEmail() {
        val screen = openScreen()
        screen.resendButton.performClick()
        idle()
        // Picks the one session the resend created; single() fails if there is none or more than
        // one.
        val (sid, code) = DefaultSuperappApi.VkAuth.sentCodes.entries.single { it.key.startsWith("sid1-") }.toPair()
        enter(screen, code)
        assertTrue(screen.isConfirmed)
        assertEquals("anna@mail.example", AuthLib.signUpDataHolder.email)
        // a code is used once: the same session refuses it again
        assertFalse(DefaultSuperappApi.VkAuth.sentCodes.containsKey(sid))
    }

    @Test
    fun v1_wrongCodeOrOldSessionShowsTheInputError() {
        val screen = openScreen()
        // A code that was never sent shows the error view and leaves the screen unconfirmed.
        enter(screen, "000000")
        assertFalse(screen.isConfirmed)
        assertEquals(View.VISIBLE, screen.errorView.visibility)
        // after a resend only the new session's code counts
        screen.resendButton.performClick()
        idle()
        // The resend hides the earlier error.
        assertEquals(View.GONE, screen.errorView.visibility)
        // A code stored under the original sid1 key does not confirm, since the screen now checks
        // the resend's session; the continue button stays enabled.
        DefaultSuperappApi.VkAuth.sentCodes["sid1"] = "123456"
        enter(screen, "123456")
        assertFalse(screen.isConfirmed)
        assertTrue(screen.continueButton.isEnabled)
    }
}
