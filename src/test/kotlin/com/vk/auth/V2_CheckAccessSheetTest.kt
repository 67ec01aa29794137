/*
 * Opens the SMS check-access flow as a bottom sheet through its router, builds the host activity
 * it started, and enters the code the fake account API made for the sat token. The listener
 * records each CheckAccessResponse and is removed after each test, because the callback list is
 * shared across the library.
 */
package com.vk.auth

import android.view.View
import android.widget.EditText
import com.vk.auth.common.R
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.verification.checkaccess.router.VkCheckAccessBottomSheetRouter
import com.vk.startVkKit
import com.vk.superapp.api.contract.GeneratedSuperappApi
import com.vk.superapp.api.dto.auth.CheckAccessResponse
import com.vk.superapp.api.dto.auth.InitPasswordCheckAccessFactor
import com.vk.superapp.bridges.superappApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** V2 SMS check-access as a sheet: the check-access router opens it on the auth host; the code sent for the user's token passes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V2_CheckAccessSheetTest {
    private val told = ArrayList<CheckAccessResponse>()
    private val listener = object : VkClientAuthCallback {
        override fun onCheckAccessSuccess(response: CheckAccessResponse) { told += response }
    }

    @After
    fun removeListener() = VkClientAuthLib.removeAuthCallback(listener)

    @Test
    fun v2_routerOpensTheSheetAndTheSmsCodePassesTheCheck() {
        val app = startVkKit()
        VkClientAuthLib.addAuthCallback(listener)
        // Arguments follow the router's order: the sat token, not full screen, the phone mask and
        // a request for an access factor. The router starts an activity from the application, and
        // that next started intent is what builds the BottomSheetActivity host.
        VkCheckAccessBottomSheetRouter(app).openCheckAccessScreen("sat-9", false, "+7 *** ** 12", true)
        val host = Robolectric.buildActivity(DefaultAuthActivity.BottomSheetActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        // The host holds exactly one fragment, the sheet, whose view is searched for the SMS
        // prompt.
        val sheet = host.supportFragmentManager.fragments.single().requireView()
        assertNotNull(viewWithText(sheet, "We sent an SMS with a code to your phone"))

        // Asking the API for an SMS factor stores the code under the sat token; blockingFirst
        // waits for that before the code is read back.
        superappApi.account.initPasswordCheck("sat-9", InitPasswordCheckAccessFactor.SMS_CODE).blockingFirst()
        sheet.findViewById<EditText>(R.id.code_edit_text).setText(GeneratedSuperappApi.Account.sentCodes.getValue("sat-9"))
        sheet.findViewById<View>(android.R.id.button1).performClick()
        idle()
        // Success yields a response whose access token is derived from the sat token, sat-9
        // becoming access-sat-9, and the host finishes.
        assertEquals(listOf(CheckAccessResponse("access-sat-9")), told)
        assertTrue(host.isFinishing)
    }
}
