/*
 * Drives the ask-password activity against a fake account store. Each test registers one account
 * with its password and user id, opens the screen with a data object, types a password and taps
 * next. The sign-in listener and the fake accounts are shared across the library, so @Before adds
 * them and @After removes them. The signedIn list records, in order, the user id of each
 * successful sign-in; comparing it with a one-element list proves exactly one sign-in per correct
 * password.
 */
package com.vk.auth

import android.app.Activity
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.vk.auth.api.models.AuthResult
import com.vk.auth.client.R
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.ui.password.askpassword.VkAskPasswordActivity
import com.vk.auth.ui.password.askpassword.VkAskPasswordData
import com.vk.auth.ui.password.askpassword.VkAskPasswordForLoginData
import com.vk.auth.ui.password.askpassword.VkcMigrationPasswordForLoginData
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** V15 ask-password view: the password asked for an account signs it in; a wrong one shows the error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V15_AskPasswordViewTest {
    private val signedIn = ArrayList<UserId>()
    private val listener = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) { signedIn += authResult.uid }
    }

    @Before
    fun account() {
        // The fake API keys accounts by login. Only the stored password signs in, and it maps to
        // user id 7.
        DefaultSuperappApi.VkAuth.accounts["anna@charity.example"] = DefaultSuperappApi.VkAuth.Account("anna2024", UserId(7))
        VkClientAuthLib.addAuthCallback(listener)
    }

    @After
    fun clear() {
        VkClientAuthLib.removeAuthCallback(listener)
        DefaultSuperappApi.VkAuth.accounts.clear()
    }

    private fun open(data: VkAskPasswordData): Activity {
        // The data goes in as the KEY_DATA extra, which the activity reads; startVkKit() serves as
        // the context for the intent.
        val intent = android.content.Intent(startVkKit(), VkAskPasswordActivity::class.java).putExtra(VkAskPasswordActivity.KEY_DATA, data)
        // setup() takes the activity through create, start and resume, so its views exist when the
        // test looks them up.
        return Robolectric.buildActivity(VkAskPasswordActivity::class.java, intent).setup().get()
    }

    /**
     * Fills the input, taps next and calls idle(), so the check's outcome is applied before the
     * assertions that follow.
     */
    private fun Activity.enter(password: String) {
        findViewById<EditText>(R.id.vk_ask_password_input).setText(password)
        findViewById<View>(R.id.next).performClick()
        idle()
    }

    @Test
    fun v15_thePasswordOfTheLoginSignsInAndAWrongOneShowsTheError() {
        val screen = open(VkAskPasswordForLoginData("anna@charity.example", null))
        // The description is read as Spanned. It must hold exactly one foreground-colour span, and
        // the text under that span must be the login that was passed in.
        val description = screen.findViewById<TextView>(R.id.description).text as Spanned
        val span = description.getSpans(0, description.length, ForegroundColorSpan::class.java).single()
        assertEquals("anna@charity.example", description.subSequence(description.getSpanStart(span), description.getSpanEnd(span)).toString())

        // A wrong password keeps the screen open and shows the error text. The right one then
        // hides the error, signs in once and finishes with RESULT_OK.
        screen.enter("anna2025")
        assertEquals("Wrong password", screen.findViewById<TextView>(R.id.error_view).text.toString())
        assertFalse(screen.isFinishing)
        screen.enter("anna2024")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.error_view).visibility)
        assertEquals(listOf(UserId(7)), signedIn)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun v15_aKnownUserIsShownAndMayBeChangedOnlyWhenAskedForALogin() {
        val user = VkAskPasswordData.User("Anna K", null, "anna@charity.example")
        val forLogin = open(VkAskPasswordForLoginData("anna@charity.example", user))
        assertEquals("Anna K", forLogin.findViewById<TextView>(R.id.name).text.toString())
        // With a known user and login data the screen shows the user's name and a visible
        // not-my-account control. The description is a fixed text instead of the coloured login.
        assertEquals(View.VISIBLE, forLogin.findViewById<View>(R.id.not_my_account).visibility)
        assertEquals("Enter your VK ID password", forLogin.findViewById<TextView>(R.id.description).text.toString())

        // Migration data with the same user hides not-my-account but still signs in with the
        // account's password, adding user id 7 once.
        val migration = open(VkcMigrationPasswordForLoginData("sid-9", user))
        assertEquals(View.GONE, migration.findViewById<View>(R.id.not_my_account).visibility)
        migration.enter("anna2024")
        assertEquals(listOf(UserId(7)), signedIn)
    }
}
