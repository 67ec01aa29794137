/*
 * Tests the SMS check-access fragment for access validation. openScreen starts the kit, registers
 * the listener and attaches the fragment for sat-1 to a helper activity. Each test first asks the
 * account API for an SMS code, so the fake stores it under the token. The right code tells the
 * listener and finishes the activity. A wrong code shows the error, and removing the fragment
 * afterwards reports a cancel.
 */
package com.vk.auth

import android.view.View
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.verification.checkaccess.BaseSmsCheckAccessFragment
import com.vk.auth.verification.checkaccess.SmsCheckAccessFragment
import com.vk.startVkKit
import com.vk.superapp.api.contract.GeneratedSuperappApi
import com.vk.superapp.api.dto.auth.CheckAccessResponse
import com.vk.superapp.api.dto.auth.InitPasswordCheckAccessFactor
import com.vk.superapp.bridges.superappApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** V2 SMS check-access: the code sent for the user's token is checked and the listeners are told. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V2_SmsCheckAccessTest {
    /**
     * Holds responses and a "cancelled" marker in call order, so one list checks both callbacks.
     */
    private val told = ArrayList<Any>()
    private val listener = object : VkClientAuthCallback {
        override fun onCheckAccessSuccess(response: CheckAccessResponse) { told += response }
        override fun onCheckAccessCancelled() { told += "cancelled" }
    }

    @After
    fun removeListener() = VkClientAuthLib.removeAuthCallback(listener)

    private fun openScreen(): SmsCheckAccessFragment {
        startVkKit()
        VkClientAuthLib.addAuthCallback(listener)
        val fragment = SmsCheckAccessFragment().apply {
            // Arguments are the sat token, the phone mask and a true flag.
            arguments = BaseSmsCheckAccessFragment.createArgsForAccessValidation("sat-1", "+7 *** ** 12", true)
        }
        authActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun v2_smsCodeForTheUserPassesTheCheckAndClosesTheScreen() {
        val screen = openScreen()
        superappApi.account.initPasswordCheck("sat-1", InitPasswordCheckAccessFactor.SMS_CODE).blockingFirst()
        enter(screen, GeneratedSuperappApi.Account.sentCodes.getValue("sat-1"))
        // The response's access token is derived from the token, sat-1 becoming access-sat-1, and
        // nothing else is recorded.
        assertEquals(listOf<Any>(CheckAccessResponse("access-sat-1")), told)
        assertTrue(screen.requireActivity().isFinishing)
    }

    @Test
    fun v2_wrongCodeShowsTheErrorAndLeavingTellsTheListeners() {
        val screen = openScreen()
        superappApi.account.initPasswordCheck("sat-1", InitPasswordCheckAccessFactor.SMS_CODE).blockingFirst()
        enter(screen, "00000")
        assertEquals(View.VISIBLE, screen.errorView.visibility)
        assertFalse(screen.requireActivity().isFinishing)
        // Removing the fragment without success is what triggers onCheckAccessCancelled; the wrong
        // code before it told the listener nothing.
        screen.parentFragmentManager.beginTransaction().remove(screen).commitNow()
        assertEquals(listOf<Any>("cancelled"), told)
    }
}
