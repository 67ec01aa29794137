/*
 * Two classes cover the VK one-tap button. V14_LoginScreenButtonTest runs the app's own
 * MainActivity through VkSignInSteps: once with an offered VK account chosen in the sheet, and
 * once with no account, through the VK ID login and password screens against a registered account.
 * After each test it clears the offered accounts, the registered accounts and the app's account
 * state. V14_ButtonAttributesTest builds the button from an XML attribute set on a bare auth
 * activity and checks which lines it shows and their colour.
 */
package com.vk.auth

import android.view.View
import android.widget.TextView
import com.vk.auth.client.R as ClientR
import com.vk.auth.main.VkClientAuthLib
import com.vk.VkSignInSteps
import com.vk.auth.common.R as CommonR
import com.vk.auth.encryptedprefs.VkEncryptedKeyValueStorage
import com.vk.superapp.api.contract.DefaultSuperappApi
import android.widget.EditText
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import com.vk.dto.common.id.UserId
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.SuperappKit
import com.vk.superapp.SuperappKitConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.valtevan.mobileapp.android.AccountSteps
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.screens.personal.LoginFragment
import org.valtevan.mobileapp.android.screens.personal.Personal

/** V14 joined to the app: the login screen's one-tap button signs in through the app's exchanger and sign-in server. */
@RunWith(RobolectricTestRunner::class)
class V14_LoginScreenButtonTest {
    @After
    fun forget() {
        // Offered accounts are held on VkClientAuthLib and last across tests, so they are emptied
        // here.
        VkClientAuthLib.vkSilentAuthInfoProvider.offeredAccounts = emptyList()
        DefaultSuperappApi.VkAuth.accounts.clear()
        AccountSteps.reset()
    }

    @Test
    fun v14_loginScreenOneTapButtonSignsInThroughTheAppsServer() {
        // One offered account with user id 77. The button shows a "Continue as" line with its
        // first name.
        val (activity, button) = VkSignInSteps.loginScreen(listOf(SilentAuthInfo(UserId(77), "vk-uuid-oleg", "vk-silent-oleg", "Олег", "Ким")))
        assertEquals(listOf("Continue as Олег"), StandIns.texts(button))

        button.performClick()
        val sheet = VkSignInSteps.sheet(activity)!!
        // Opening the sheet alone must not sign the app in.
        assertFalse(Personal.isLoggedIn())
        assertNotNull(viewWithText(sheet, "Use another account"))
        viewWithText(sheet, "Continue as Олег")!!.performClick()

        // Waits until the app is signed in and the login screen has left the front. The asserts
        // below then check each condition separately.
        StandIns.idleUntil { Personal.isLoggedIn() && AccountSteps.front(activity) !is LoginFragment }
        assertTrue(Personal.isLoggedIn())
        // The app's user name comes from the first name the sign-in gave.
        assertEquals("Олег", TempDataSingleton.user?.fio)
        assertTrue(AccountSteps.showsUser(activity))
        assertNamedInTheToast("Олег Ким")
    }

    /** The kit keeps the VK sign-in and tells the app, whose toast names the VK user as the sign-in gave. */
    private fun assertNamedInTheToast(names: String) {
        // getAccessToken()!! expects the kit to hold a sign-in by now. The toast is the VK user
        // id, a space, then the names.
        val uid = VkClientAuthLib.getAccessToken()!!.userId
        // idleUntil may stop before the toast appears, so the assertEquals below is what fails the
        // test.
        StandIns.idleUntil { ShadowToast.getTextOfLatestToast() == "${uid.value} $names" }
        assertEquals("${uid.value} $names", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun v14_withoutAnAccountTheVkIdSignInByPasswordLogsTheAppIn() {
        // Registers a login with password "anna2024" that signs in as user 501 with the names the
        // toast should show.
        DefaultSuperappApi.VkAuth.accounts["anna@vk.example"] = DefaultSuperappApi.VkAuth.Account("anna2024", UserId(501), firstName = "Анна", lastName = "Белова")
        val (activity, enterLogin) = VkSignInSteps.enterLogin()
        enterLogin.loginInput.setText("anna@vk.example")
        enterLogin.loginButton.performClick()
        // After the login step, authScreen starts the next auth host if one was launched and
        // returns the password screen.
        val password = VkSignInSteps.authScreen()!!.requireView()
        // A password that differs from the registered one must show the error and leave the app
        // signed out.
        password.findViewById<EditText>(CommonR.id.vk_password).setText("anna2025")
        password.findViewById<View>(CommonR.id.continue_btn).performClick()
        StandIns.idleUntil(300)
        assertEquals(View.VISIBLE, password.findViewById<View>(CommonR.id.error_message).visibility)
        assertFalse(Personal.isLoggedIn())

        password.findViewById<EditText>(CommonR.id.vk_password).setText("anna2024")
        password.findViewById<View>(CommonR.id.continue_btn).performClick()
        // Success is reached only once the app is signed in and no auth host remains open.
        StandIns.idleUntil { Personal.isLoggedIn() && DefaultAuthActivity.current() == null }
        assertEquals("Анна", TempDataSingleton.user?.fio)
        assertNull(DefaultAuthActivity.current())
        assertTrue(AccountSteps.showsUser(activity))
        assertNamedInTheToast("Анна Белова")
        // the kit keeps the token in the SDK's encrypted storage (V18)
        val kept = VkEncryptedKeyValueStorage(RuntimeEnvironment.getApplication())
        // The value stored under "access_token" must equal the token VkClientAuthLib now reports.
        assertEquals(VkClientAuthLib.getAccessToken()!!.accessToken, kept.get("access_token"))
    }
}

/** The rules the button rests on: its XML attributes (the styleable) and the lines it shows for an account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V14_ButtonAttributesTest {
    @After
    fun forget() {
        VkClientAuthLib.vkSilentAuthInfoProvider.offeredAccounts = emptyList()
    }

    @Test
    fun linesAndColoursFollowTheAttributesAndAnAccountWithoutPhoneShowsOneLine() {
        // The kit is started here without auth model data, unlike startVkKit.
        SuperappKit.init(SuperappKitConfig.Builder(RuntimeEnvironment.getApplication()).build())
        val provider = VkClientAuthLib.vkSilentAuthInfoProvider
        // The offered account has a masked phone, which the "phone" attribute puts on the first
        // line.
        provider.offeredAccounts = listOf(SilentAuthInfo(UserId(7), "uuid-7", "silent-7", "Anna", "K", phone = "+7 *** ***-**-12"))
        val activity = authActivity()
        // The white style with phone on the first line and action on the second decides both the
        // texts and the first line's colour checked below.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(ClientR.attr.vk_style, "white")
            .addAttribute(ClientR.attr.vk_first_line_field, "phone")
            .addAttribute(ClientR.attr.vk_second_line_field, "action")
            .build()
        val button = VkFastLoginButton(activity, attrs)
        activity.setContentView(button)
        idle()
        // The phone shows bullets in place of asterisks on the first line, and the action follows
        // it.
        assertEquals(listOf("+7 ••• •••-••-12", "Continue as Anna"), StandIns.texts(button))
        val firstLine = button.findViewById<TextView>(ClientR.id.fast_login_btn_first_line)
        // With the white style, the first line uses vk_gray_900.
        assertEquals(activity.getColor(ClientR.color.vk_gray_900), firstLine.currentTextColor)

        // shown again, the button reloads the offered account: without a phone the action moves up alone
        provider.offeredAccounts = listOf(SilentAuthInfo(UserId(7), "uuid-7", "silent-7", "Anna", "K"))
        // The new list must be set before the visibility changes, so the reload reads the account
        // without a phone.
        button.visibility = View.GONE
        button.visibility = View.VISIBLE
        idle()
        assertEquals(listOf("Continue as Anna"), StandIns.texts(button))
    }
}
