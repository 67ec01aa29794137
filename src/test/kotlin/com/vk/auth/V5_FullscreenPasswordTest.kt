/*
 * Tests the fullscreen password screen in two ways: as a real fragment that DefaultAuthRouter
 * opens on a DefaultAuthActivity, and as a presenter driven against a recording view. setUp
 * registers one account, login anna with password anna2024 and user id 7, and subscribes listener
 * so each AuthResult lands in signedIn. tearDown removes the listener so callbacks do not pile up
 * across tests. The fragment tests type into R.id.vk_password, press R.id.continue_btn, then read
 * the error view and signedIn.
 */
package com.vk.auth

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.base.DefaultAuthView
import com.vk.auth.common.R
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.fullscreenpassword.FullscreenPasswordFragment
import com.vk.auth.fullscreenpassword.method_selector.PasswordMethodSelectorContract
import com.vk.auth.fullscreenpassword.method_selector.PasswordMethodSelectorPresenter
import com.vk.auth.main.DefaultAuthRouter
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.dto.common.id.UserId
import com.vk.startVkKit
import com.vk.superapp.api.contract.DefaultSuperappApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** V5 fullscreen password: the password typed signs in through the API; a wrong one shows the error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V5_FullscreenPasswordTest {
    /**
     * Filled only by listener; a test that expects no sign-in checks that it is empty.
     */
    private val signedIn = ArrayList<AuthResult>()
    private val listener = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) {
            signedIn += authResult
        }
    }

    @Before
    fun setUp() {
        startVkKit()
        // Cleared first so that only the account added below exists for the test.
        DefaultSuperappApi.VkAuth.accounts.clear()
        DefaultSuperappApi.VkAuth.accounts["anna"] = DefaultSuperappApi.VkAuth.Account("anna2024", UserId(7))
        VkClientAuthLib.addAuthCallback(listener)
    }

    @After
    fun tearDown() = VkClientAuthLib.removeAuthCallback(listener)

    private fun openScreen(data: FullscreenPasswordData): View {
        // setup() moves the activity through its lifecycle, so the router can add a fragment to it
        // right away.
        val host = Robolectric.buildActivity(DefaultAuthActivity::class.java).setup().get()
        DefaultAuthRouter(host).openFullscreenPassword(data)
        idle()
        // The router puts the password fragment in android.R.id.content; the cast fails if another
        // screen is in front.
        return (host.supportFragmentManager.findFragmentById(android.R.id.content) as FullscreenPasswordFragment).requireView()
    }

    /**
     * idle() after the click lets the API answer reach the views before the caller asserts.
     */
    private fun View.enterAndContinue(password: String) {
        findViewById<EditText>(R.id.vk_password).setText(password)
        findViewById<View>(R.id.continue_btn).performClick()
        idle()
    }

    @Test
    fun v5_passwordTypedSignsInAndAWrongOneShowsTheError() {
        val screen = openScreen(FullscreenPasswordData(login = "anna", sid = "pw-sid"))
        // The login passed in the data is shown in the subtitle.
        assertTrue(screen.findViewById<TextView>(R.id.sub_title).text.contains("anna"))
        screen.enterAndContinue("wrong")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.error_message).visibility)
        assertTrue(signedIn.isEmpty())

        screen.enterAndContinue("anna2024")
        // A correct password hides the error again and gives exactly one AuthResult, for user 7.
        // single() would also fail if the wrong try had signed in.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.error_message).visibility)
        assertEquals(UserId(7), signedIn.single().uid)
    }

    @Test
    fun v5_continueStaysLockedForABlankPasswordAndAnotherWayShowsOnlyWhenOffered() {
        val screen = openScreen(FullscreenPasswordData(login = "+79990001122", isLoginPhone = true, sid = "pw-sid", withPasskey = true))
        val continueButton = screen.findViewById<View>(R.id.continue_btn)
        // Continue stays disabled for an empty field and for one of only spaces; a single visible
        // character enables it.
        assertFalse(continueButton.isEnabled)
        screen.findViewById<EditText>(R.id.vk_password).setText("   ")
        assertFalse(continueButton.isEnabled)
        screen.findViewById<EditText>(R.id.vk_password).setText("x")
        assertTrue(continueButton.isEnabled)
        // With isLoginPhone and withPasskey set, the verify-by-phone link is visible; data with
        // plain login anna and neither flag leaves it gone.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.verify_by_phone).visibility)
        assertEquals(View.GONE, openScreen(FullscreenPasswordData(login = "anna", sid = "pw-sid")).findViewById<View>(R.id.verify_by_phone).visibility)
    }

    /** The password screen with a method selector, as its presenter drives it. */
    private class MethodSelectorScreen(activity: android.app.Activity) : DefaultAuthView(activity), PasswordMethodSelectorContract.View {
        /**
         * Each view call appends a short label, so the test can assert the order in which the
         * presenter drives the view. Calls that matter nothing to the test are no-ops.
         */
        val shown = ArrayList<String>()
        override fun updateSubtitleLogin(publicLogin: String, isLoginPhone: Boolean) { shown += "login $publicLogin" }
        override fun closeScreen() { shown += "closed" }
        override fun showIncorrectLoginError() { shown += "incorrect" }
        override fun hideIncorrectLoginError() = Unit
        override fun setLoginButtonLocked(locked: Boolean) { shown += "locked $locked" }
        override fun setPassword(password: String) = Unit
        override fun showVerifyByPhone() { shown += "another way" }
        override fun showMethodSelectorView() { shown += "method list" }
    }

    @Test
    fun v5_passwordMethodSelectorSignsInOrOpensTheMethodList() {
        val screen = MethodSelectorScreen(authActivity())
        val presenter = PasswordMethodSelectorPresenter(FullscreenPasswordData(login = "anna", sid = "pw-sid", needSignUp = true))
        presenter.attachView(screen)
        // attachView alone shows the login, offers another way and locks the login button, in that
        // order, before any password is set.
        assertEquals(listOf("login anna", "another way", "locked true"), screen.shown)
        // The another-way click opens the method list on this presenter.
        presenter.onVerifyByPhoneClicked()
        assertEquals("method list", screen.shown.last())

        presenter.setPassword("wrong")
        presenter.onContinueClick()
        idle()
        // A wrong password reaches the view as showIncorrectLoginError, the last label recorded.
        assertEquals("incorrect", screen.shown.last())
        presenter.setPassword("anna2024")
        presenter.onContinueClick()
        idle()
        // The right password signs in, and user 7 reaches the listener registered in setUp.
        assertEquals(UserId(7), signedIn.single().uid)
    }
}
