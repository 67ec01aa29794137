/*
 * Robolectric tests that drive VK sign-in from the app's enter-login screen and check that the app
 * ends up logged in. Each test seeds the fake `DefaultSuperappApi.VkAuth.accounts` map, or leaves
 * it empty for sign-up, and gets the activity and `EnterLoginFragment` from
 * `VkSignInSteps.enterLogin`. It then moves from screen to screen with `screen<T>()`, which waits
 * until the auth host shows a `T`. Codes are never hard-coded: each correct code is read back from
 * a `sentCodes` map under the shown screen's `validationSid`. `signedInAs` then waits for the
 * whole sign-in to settle before asserting the user's names.
 */
package com.vk.auth

import android.view.View
import android.widget.EditText
import com.vk.VkSignInSteps
import com.vk.auth.common.R
import com.vk.auth.entername.EnterProfileFragment
import com.vk.auth.enterphone.EnterPhoneFragment
import com.vk.auth.fullscreenpassword.FullscreenPasswordFragment
import com.vk.auth.init.login.EnterLoginFragment
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.verification.otp.method_selector.OTPCheckMethodSelectorFragment
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepositoryImpl
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod
import com.vk.auth.verification.phone.PhoneCheckFragment
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.superapp.api.contract.DefaultSuperappApi.VkAuth.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.valtevan.mobileapp.android.AccountSteps
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.screens.personal.Personal

/** V7 joined to the app: from the login screen's VK button through enter login to a VK sign-in by SMS code, by OTP and by a sign-up. */
@RunWith(RobolectricTestRunner::class)
class V7_SignInChainsTest {
    /**
     * Runs after every test because the accounts map and `AccountSteps` outlive a single test.
     */
    @After
    fun forget() {
        // Without this, an account seeded by one test would still answer sign-ins in the next.
        DefaultSuperappApi.VkAuth.accounts.clear()
        AccountSteps.reset()
    }

    /**
     * The function is inline with a reified `T` so the `is T` test checks the real screen class.
     * `authScreen()` is read a second time for the cast only after the wait has seen a `T`.
     */
    private inline fun <reified T> screen(): T {
        StandIns.idleUntil { VkSignInSteps.authScreen() is T }
        return VkSignInSteps.authScreen() as T
    }

    /**
     * Types the login and taps the button, the same input a user gives on the enter-login screen.
     */
    private fun EnterLoginFragment.signIn(login: String) {
        loginInput.setText(login)
        loginButton.performClick()
    }

    /** The app is logged in (through its exchanger and sign-in server): the auth host closed, the header shows a user, the profile and the toast name the VK user. */
    private fun MainActivity.signedInAs(first: String, last: String) {
        // Waits for three things together: the app is logged in, no `DefaultAuthActivity` is left
        // open, and a toast has been shown. Asserting any earlier could catch a sign-in still in
        // progress.
        StandIns.idleUntil { Personal.isLoggedIn() && DefaultAuthActivity.current() == null && ShadowToast.getTextOfLatestToast() != null }
        // `fio` is compared with the first name alone.
        assertEquals(first, TempDataSingleton.user?.fio)
        assertTrue(AccountSteps.showsUser(this))
        // The toast must read "<user id> <first> <last>", with the id taken from the access token
        // `VkClientAuthLib` now holds. For example, user 91 gives "91 Ольга Лис".
        assertEquals("${VkClientAuthLib.getAccessToken()!!.userId.value} $first $last", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun v7_accountAskingAnSmsCodeAfterItsPasswordIsSignedInByTheCode() {
        // The account has a password and a phone mask, and the test expects a phone code check
        // after the password.
        DefaultSuperappApi.VkAuth.accounts["olga@mail.example"] = Account("olga2024", UserId(91), phoneMask = "+7 *** ***-**-42", firstName = "Ольга", lastName = "Лис")
        val (activity, enterLogin) = VkSignInSteps.enterLogin()
        enterLogin.signIn("olga@mail.example")
        val password = screen<FullscreenPasswordFragment>().requireView()
        password.findViewById<EditText>(R.id.vk_password).setText("olga2024")
        password.findViewById<View>(R.id.continue_btn).performClick()

        val check = screen<PhoneCheckFragment>()
        // A wrong code must show the error and leave the app logged out before the right code is
        // tried on the same screen.
        enter(check, "000000")
        assertEquals("Incorrect code", check.errorView.text.toString())
        assertFalse(Personal.isLoggedIn())
        // `getValue` throws if the fake API sent no code for this `validationSid`, which fails the
        // test at this point.
        enter(check, DefaultSuperappApi.VkAuth.sentCodes.getValue(check.validationSid))
        activity.signedInAs("Ольга", "Лис")
    }

    @Test
    fun v7_accountWithAOneTimeCodeIsSignedInByTheCode() {
        // The account carries one email OTP method, so after the login the flow reaches the OTP
        // method selector instead of a password.
        DefaultSuperappApi.VkAuth.accounts["pavel@mail.example"] =
            Account("pavel2024", UserId(92), firstName = "Павел", lastName = "Ким", otp = listOf(EcosystemVerificationMethod(VerificationMethodTypes.EMAIL, 1, 0, "p***@mail.example")))
        val (activity, enterLogin) = VkSignInSteps.enterLogin()
        enterLogin.signIn("pavel@mail.example")
        val otp = screen<OTPCheckMethodSelectorFragment>()
        // There is no continue tap here: typing alone sends the code, and the fixed
        // `idleUntil(300)` gives the check time to answer.
        otp.codeInput.setText("000000")
        StandIns.idleUntil(300)
        assertEquals("Incorrect code", otp.errorView.text.toString())
        assertFalse(Personal.isLoggedIn())
        // Setting the right code is enough to finish the sign-in that `signedInAs` then waits for.
        otp.codeInput.setText(MethodSelectorRepositoryImpl.sentCodes.getValue(otp.validationSid))
        activity.signedInAs("Павел", "Ким")
    }

    @Test
    fun v7_signUpByPhoneRegistersTheEnteredProfileAndSignsIn() {
        val (activity, enterLogin) = VkSignInSteps.enterLogin()
        // The sign-up link is found by its visible text; `!!` fails the test if it is missing.
        viewWithText(enterLogin.requireView(), "Sign up")!!.performClick()
        val phone = screen<EnterPhoneFragment>()
        // Each try sets the number, taps continue and waits, so the error view reflects that try
        // only.
        fun typePhone(number: String) {
            phone.phoneInput.setText(number)
            phone.requireView().findViewById<View>(R.id.continue_btn).performClick()
            StandIns.idleUntil(300)
        }
        // A two-digit number is rejected on this screen; the later full number passes and leads to
        // the code check.
        typePhone("12")
        assertEquals("Invalid phone number", phone.errorView.text.toString())
        typePhone("+7 900 555-01-02")

        val check = screen<PhoneCheckFragment>()
        // The sign-up phone check reads its code from the same `sentCodes` map as sign-in.
        enter(check, DefaultSuperappApi.VkAuth.sentCodes.getValue(check.validationSid))
        val profile = screen<EnterProfileFragment>()
        profile.firstNameView.setText("Мария")
        profile.lastNameView.setText("Соколова")
        profile.birthdayView.setText("12.04.1990")
        val next = profile.requireView().findViewById<View>(R.id.continue_btn)
        // The test waits until the continue button becomes enabled after the three fields are
        // filled, instead of clicking it while disabled.
        StandIns.idleUntil { next.isEnabled }
        next.performClick()

        // The names typed into the profile form are the ones the signed-in app must show.
        activity.signedInAs("Мария", "Соколова")
    }
}
