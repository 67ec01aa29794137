/*
 * Tests the enter-login screen and the saved-account carousel on a DefaultAuthActivity. setUp
 * empties DefaultSuperappApi.VkAuth's accounts and exchange tokens, deletes every user UsersStore
 * loads and registers listener, so each test starts with no saved users and an empty signedIn.
 * Login tests open EnterLoginFragment through AuthLib.authRouter and read whichever fragment then
 * sits in android.R.id.content. Carousel tests add ExchangeLoginFragment and read its rows
 * straight from the ProfileCarouselView children.
 */
package com.vk.auth

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.auth.api.models.AuthResult
import com.vk.auth.common.R
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.init.carousel.ProfileCarouselView
import com.vk.auth.init.carousel.UsersStore
import com.vk.auth.init.exchange.ExchangeLoginFragment
import com.vk.auth.init.login.EnterLoginFragment
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.verification.phone.PhoneCheckFragment
import com.vk.auth.main.VkClientAuthLib
import com.vk.dto.common.id.UserId
import com.vk.startVkKit
import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.superapp.api.dto.auth.UserItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.valtevan.mobileapp.android.StandIns

/** V7 enter login and the saved-account carousel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V7_EnterLoginTest {
    private lateinit var app: android.app.Application
    private lateinit var host: DefaultAuthActivity
    private val signedIn = ArrayList<AuthResult>()
    private val listener = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) { signedIn += authResult }
    }

    @Before
    fun setUp() {
        app = startVkKit()
        host = Robolectric.buildActivity(DefaultAuthActivity::class.java).setup().get()
        VkClientAuthLib.addAuthCallback(listener)
        DefaultSuperappApi.VkAuth.accounts.clear()
        DefaultSuperappApi.VkAuth.exchangeTokens.clear()
        // Every loaded user is deleted by id, which leaves the store empty for the carousel tests.
        UsersStore.loadUsersAsync(app, false).blockingGet().forEach { UsersStore.delete(app, it.userId) }
    }

    @After
    fun tearDown() {
        VkClientAuthLib.removeAuthCallback(listener)
    }

    /** The screen the library's router shows in front on the auth host. */
    private fun front() = host.supportFragmentManager.findFragmentById(android.R.id.content)

    private fun openEnterLogin(): EnterLoginFragment {
        AuthLib.authRouter!!.openEnterLogin(false)
        idle()
        return front() as EnterLoginFragment
    }

    /**
     * Sets the text, presses the login button and idles so that the API check and any navigation
     * finish before asserts.
     */
    private fun EnterLoginFragment.enter(login: String) {
        loginInput.setText(login)
        loginButton.performClick()
        idle()
    }

    private fun openCarousel(): View {
        val screen = ExchangeLoginFragment()
        authActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        StandIns.idleUntil { screen.requireView().rows().isNotEmpty() } // the presenter reads the store on the io scheduler
        return screen.requireView()
    }

    /**
     * A saved user with the given id, first name and token and the shared last name Petrova, so
     * rows read as first name plus Petrova.
     */
    private fun user(id: Long, firstName: String, token: String) =
        UserItem(UserId(id), token, firstName, "Petrova", null, null, null, 0, AccountProfileType.NORMAL)

    /**
     * Each carousel child is cast to TextView, so the helper fails if the carousel holds any other
     * kind of view.
     */
    private fun View.rows() = findViewById<ProfileCarouselView>(R.id.users_carousel).let { carousel ->
        (0 until carousel.childCount).map { carousel.getChildAt(it) as TextView }
    }

    @Test
    fun v7_enteredLoginIsCheckedByTheApiAndTheRouterOpensThePasswordScreen() {
        DefaultSuperappApi.VkAuth.accounts["anna@mail.example"] = DefaultSuperappApi.VkAuth.Account("anna2024", UserId(7))
        openEnterLogin().enter("  anna@mail.example ")
        val data = front()!!.requireArguments().getParcelable<FullscreenPasswordData>("FULLSCREEN_PASSWORD_DATA")!!
        assertEquals("anna@mail.example", data.login)
        // The sid handed to the password screen starts with login-.
        assertTrue(data.sid.startsWith("login-"))
    }

    @Test
    fun v7_emptyOrUnknownLoginShowsItsErrorAndOpensNothing() {
        val screen = openEnterLogin()
        // Blank input shows the empty-login message.
        screen.enter("   ")
        assertEquals(View.VISIBLE, screen.errorView.visibility)
        assertEquals("Enter a phone number or e-mail", screen.errorView.text.toString())
        // An e-mail with no account gets its own message.
        screen.enter("nobody@mail.example")
        assertEquals("No account with this e-mail", screen.errorView.text.toString())
        // Editing the text hides the error again without a press, and front() is still this
        // screen, so nothing was opened.
        screen.loginInput.setText("nobody@mail.exampl")
        assertEquals(View.GONE, screen.errorView.visibility)
        assertEquals(screen, front())
    }

    @Test
    fun v7_unknownPhoneGetsACodeAndItsCheckOpensForTheSignUp() {
        // A phone with no account leads to sign-up: a code is sent and the phone check opens.
        openEnterLogin().enter("+7 900 123-45-67")
        val check = front() as PhoneCheckFragment
        assertTrue(DefaultSuperappApi.VkAuth.sentCodes.containsKey(check.validationSid))
        // The check's validation sid is the one a code was sent for, and it is also stored as the
        // sign-up sid.
        assertEquals(check.validationSid, AuthLib.signUpDataHolder.signUpSid)
        // The first text read from the check screen is the phone exactly as typed.
        assertEquals(listOf("+7 900 123-45-67"), StandIns.texts(check.requireView()).take(1))
    }

    @Test
    fun v7_carouselShowsTheSavedAccountsAndContinuesAsTheChosenOne() {
        UsersStore.save(user(7, "Anna", "tok-anna"))
        UsersStore.save(user(8, "Ivan", "tok-ivan"))
        // Only Ivan's token can be exchanged, and it yields user 8.
        DefaultSuperappApi.VkAuth.exchangeTokens["tok-ivan"] = UserId(8)
        val screen = openCarousel()
        // Both saved users appear as rows, Anna first and then Ivan.
        assertEquals(listOf("Anna Petrova", "Ivan Petrova"), screen.rows().map { it.text.toString() })
        screen.rows()[1].performClick()
        val continueButton = screen.findViewById<Button>(R.id.continue_btn)
        // Picking the second row relabels continue with Ivan's first name.
        assertEquals("Continue as Ivan", continueButton.text.toString())
        continueButton.performClick()
        StandIns.idleUntil { signedIn.isNotEmpty() }
        // The token exchange gives exactly one sign-in, as user 8.
        assertEquals(listOf(UserId(8)), signedIn.map { it.uid })
    }

    @Test
    fun v7_savedAccountIsForgottenWhenItsTokenExpiredOrItIsDeleted() {
        UsersStore.save(user(7, "Anna", "tok-anna"))
        UsersStore.save(user(8, "Ivan", "tok-ivan"))
        val screen = openCarousel()
        // Continue with no pick uses Anna, whose token has no exchange entry, so no one signs in
        // and her row is removed.
        screen.findViewById<Button>(R.id.continue_btn).performClick()
        StandIns.idleUntil { screen.rows().size < 2 }
        assertTrue(signedIn.isEmpty())
        assertEquals(listOf("Ivan Petrova"), screen.rows().map { it.text.toString() })

        // After settings is pressed, tapping the remaining row deletes that account from both the
        // carousel and UsersStore.
        screen.findViewById<View>(R.id.settings).performClick()
        screen.rows().single().performClick()
        StandIns.idleUntil { screen.rows().isEmpty() }
        assertTrue(UsersStore.loadUsersAsync(app, false).blockingGet().isEmpty())
        assertTrue(screen.rows().isEmpty())
    }
}
