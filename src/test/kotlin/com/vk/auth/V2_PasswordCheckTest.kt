/*
 * Tests the password check-access presenter with a recording view and router. The fake account
 * API's passwords map gives each sat token its password, and smsAfterPassword lists tokens that
 * need an SMS code after the password. Every callback appends one string to events, so each test
 * asserts the whole ordered sequence: user shown, then the password form or a hand-off to the code
 * screen, then any errors, done and the listener's token. @After clears both fake stores and
 * removes the listener, since all three are shared.
 */
package com.vk.auth

import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.restore.RestoreReason
import com.vk.auth.ui.checkaccess.PasswordCheckContract
import com.vk.auth.ui.checkaccess.PasswordCheckInitStructure
import com.vk.auth.ui.checkaccess.PasswordCheckPresenter
import com.vk.auth.validation.VkPassportRouterInfo
import com.vk.auth.verification.checkaccess.router.VkCheckAccessContract
import com.vk.startVkKit
import com.vk.superapp.api.contract.GeneratedSuperappApi.Account
import com.vk.superapp.api.dto.auth.CheckAccessResponse
import com.vk.superapp.core.errors.CommonApiError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** V2 password check-access: the user's password is checked for the access token; the server may ask a code instead or after it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V2_PasswordCheckTest {
    private val events = ArrayList<String>()
    private val listener = object : VkClientAuthCallback {
        override fun onCheckAccessSuccess(response: CheckAccessResponse) { events += "told ${response.accessToken}" }
    }
    private val view = object : PasswordCheckContract.View {
        override fun showUser(userName: String, maskedPhone: String, userAvatarLink: String?) { events += "user $userName" }
        override fun showContent() { events += "password form" }
        override fun showProgress() = Unit
        override fun hideProgress() = Unit
        override fun showError(text: String?) { events += "error $text" }
        override fun showErrorAndRetryButton(code: Int?, commonError: CommonApiError) { events += "retry $code" }
        override fun screenSucceed() { events += "done" }
        // The error delegate records the error's message, so any shown common error appears in
        // events.
        override fun createCommonApiErrorViewDelegate() = CommonApiErrorViewDelegate { events += "shown ${it.message}" }
    }
    private val router = object : VkCheckAccessContract.Router {
        override fun openCheckAccessScreen(satToken: String?, isFullscreen: Boolean, phoneMask: String?, requestAccessFactor: Boolean) {
            // Records the token, the mask, whether a code was already sent for that token, and the
            // request flag. This shows whether the code went out before the hand-off.
            events += "code screen $satToken $phoneMask sent=${Account.sentCodes.containsKey(satToken)} request=$requestAccessFactor"
        }
        override fun openRestoreScreen(restoreReason: RestoreReason) { events += "restore" }
        override fun openPassportScreen(vkPassportRouterInfo: VkPassportRouterInfo) { events += "passport" }
    }

    @Before
    fun start() {
        VkClientAuthLib.addAuthCallback(listener)
    }

    @After
    fun stop() {
        VkClientAuthLib.removeAuthCallback(listener)
        Account.passwords.clear()
        Account.smsAfterPassword.clear()
    }

    /**
     * Every check uses the same user and mask with a null avatar; only the sat token varies.
     */
    private fun check(satToken: String) = PasswordCheckInitStructure("Anna K", "+7 *** 12", null, satToken, true)

    private fun presenter() = PasswordCheckPresenter(startVkKit(), view, router)

    @Test
    fun v2_theUsersPasswordPassesTheCheckAndAWrongOneIsRefused() {
        // Only sat-2 has a password, so a wrong entry is refused and the right one yields
        // access-sat-2.
        Account.passwords["sat-2"] = "anna2024"
        val presenter = presenter()
        presenter.initFlow(check("sat-2"))
        presenter.onPasswordEntered("wrong", check("sat-2"))
        presenter.onPasswordEntered("anna2024", check("sat-2"))
        // done comes before the told entry, so the screen succeeds before the listener hears the
        // token.
        assertEquals(listOf("user Anna K", "password form", "error Wrong password", "done", "told access-sat-2"), events)
    }

    @Test
    fun v2_aUserWithoutPasswordGetsTheCodeAndASecondFactorAsksItAfterThePassword() {
        // sat-3 has no stored password, so init skips the form, marks done and opens the code
        // screen with a code already sent and no access-factor request.
        presenter().initFlow(check("sat-3"))
        assertEquals(listOf("user Anna K", "done", "code screen sat-3 +7 *** 12 sent=true request=false"), events)

        events.clear()
        Account.passwords["sat-4"] = "ivan2024"
        // sat-4 has a password and also needs SMS after it. The correct password leads to done and
        // the code screen with request=true, and no token reaches the listener.
        Account.smsAfterPassword += "sat-4"
        val presenter = presenter()
        presenter.initFlow(check("sat-4"))
        presenter.onPasswordEntered("ivan2024", check("sat-4"))
        assertEquals(listOf("user Anna K", "password form", "done", "code screen sat-4 +7 *** 12 sent=true request=true"), events)
        assertTrue(events.none { it.startsWith("told") })
    }
}
