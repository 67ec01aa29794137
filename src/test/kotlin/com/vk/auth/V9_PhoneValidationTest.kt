/*
 * Tests `PhoneValidationOfferFragment` through to its result screen, and
 * `VkValidatePhoneDelegate`. `setUp` starts the kit, registers a listener that records "success"
 * and "error" callbacks in call order, and clears the fake API's sent codes. `openOffer` stores
 * the phone check on the fake API, adds the offer with `isAuth = true` arguments to a fresh
 * activity, and runs queued work. `leaveResultScreen` asserts the result title and taps its action
 * button, after which the tests check what the listener heard. `tearDown` removes the listener and
 * the stored check.
 */
package com.vk.auth

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.vk.auth.common.R
import com.vk.auth.delegates.VkAuthDelegateCallback
import com.vk.auth.delegates.validatephone.VkValidatePhoneContract
import com.vk.auth.delegates.validatephone.VkValidatePhoneDelegate
import com.vk.auth.delegates.validatephone.VkValidatePhoneRouter
import com.vk.auth.main.AuthCallback
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.api.models.AuthResult
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.auth.validation.fullscreen.offer.PhoneValidationOfferFragment
import com.vk.auth.validation.fullscreen.success.PhoneValidationSuccessFragment
import com.vk.auth.validation.internal.PhoneValidationContract.SkipBehaviour
import com.vk.startVkKit
import com.vk.superapp.api.contract.DefaultSuperappApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** V9 phone validation: the offer and its result screen and the validate-phone delegate (the need-validation handler: V7_SignInChainsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V9_PhoneValidationTest {
    private lateinit var app: android.app.Application
    /**
     * Holds "success" or "error" in the order the callbacks arrive.
     */
    private val told = ArrayList<String>()
    private val listener = object : VkClientAuthCallback {
        override fun onSuccess() { told += "success" }
        override fun onValidatePhoneError() { told += "error" }
    }

    @Before
    fun setUp() {
        app = startVkKit()
        VkClientAuthLib.addAuthCallback(listener)
        // Clearing the codes ensures the delegate test's `containsKey` sees a code sent during
        // this test only.
        DefaultSuperappApi.VkAuth.sentCodes.clear()
    }

    @After
    fun tearDown() {
        VkClientAuthLib.removeAuthCallback(listener)
        // Otherwise a check left unconsumed would open for the next test.
        DefaultSuperappApi.VkAuth.phoneCheck = null
    }

    private fun openOffer(check: DefaultSuperappApi.VkAuth.PhoneCheck): Pair<AppCompatActivity, PhoneValidationOfferFragment> {
        // The offer shows this check's mask, as the first test asserts, so the check is stored
        // before the fragment is added.
        DefaultSuperappApi.VkAuth.phoneCheck = check
        val activity = authActivity()
        val offer = PhoneValidationOfferFragment().apply { arguments = PhoneValidationOfferFragment.createArgsForCheck(isAuth = true) }
        // `commitNow` attaches the fragment at once, and `idle` then runs what it posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, offer).commitNow()
        idle()
        return activity to offer
    }

    /** Checks the result screen shows [title] and leaves it. */
    private fun AppCompatActivity.leaveResultScreen(title: String) {
        // The cast fails the test if the content container does not hold the result screen.
        val result = supportFragmentManager.findFragmentById(android.R.id.content) as PhoneValidationSuccessFragment
        assertEquals(title, result.requireView().findViewById<TextView>(R.id.phone_validation_title).text.toString())
        result.requireView().findViewById<View>(R.id.phone_validation_action_button).performClick()
    }

    @Test
    fun v9_offerConfirmsThePhoneThroughTheApiAndTheResultScreenTellsTheListeners() {
        val (activity, offer) = openOffer(DefaultSuperappApi.VkAuth.PhoneCheck("+7 *** *** ** 12"))
        assertTrue(offer.subtitleView.text.contains("+7 *** *** ** 12"))
        offer.confirmButton.performClick()
        idle()
        // Confirming is expected to use up the fake API's phone check.
        assertNull(DefaultSuperappApi.VkAuth.phoneCheck)
        activity.leaveResultScreen("Phone number confirmed")
        assertEquals(listOf("success"), told)
    }

    @Test
    fun v9_decliningWarnsBeforeUnlinkingAndOnlyThenShowsTheUnlinkResult() {
        // `SkipBehaviour.UNLINK` is the case in which declining leads to a warning before the
        // unlink.
        val (activity, offer) = openOffer(DefaultSuperappApi.VkAuth.PhoneCheck("+7 *** *** ** 12", SkipBehaviour.UNLINK))
        offer.declineButton.performClick()
        idle()
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        // While the warning is open a check session exists; confirming the warning must end it.
        assertTrue(DefaultSuperappApi.VkAuth.checkSessions.isNotEmpty())
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(DefaultSuperappApi.VkAuth.checkSessions.isEmpty())
        activity.leaveResultScreen("Phone number unlinked")
        // Unlinking is reported to listeners as `onValidatePhoneError`, not as success.
        assertEquals(listOf("error"), told)
    }

    /**
     * A stub view that records each shown error message and ignores progress.
     */
    private class DelegateView : VkValidatePhoneContract.View {
        val shown = ArrayList<String>()
        override fun showProgress(show: Boolean) = Unit
        override fun showErrorToast(message: String) { shown += message }
        override fun showErrorDialog(message: String) { shown += message }
        override fun showIncorrectPhoneError(error: VkAuthErrorsUtils.VkError) { shown += "incorrect phone" }
        /**
         * Returns null, so no common API error delegate is used by this stub.
         */
        override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate? = null
    }

    @Test
    fun v9_delegateValidatesThePhoneAndStartsTheHostWithItsCodeCheck() {
        val view = DelegateView()
        val host = authActivity()
        val data = VerificationScreenData.Phone("+79001234512", "+7 *** *** ** 12", "sid-9", false)
        // A valid phone leads the delegate to send a code and start the validate-phone host
        // through the router.
        VkValidatePhoneDelegate(view, VkValidatePhoneRouter(host, false, null)).validatePhone(data, VkAuthMetaInfo.EMPTY, false)
        idle()
        val started = shadowOf(host).nextStartedActivity
        // The started intent's "validatePhoneData" extra carries the validation sid; `!!` fails
        // the test if it is absent.
        val info = started.getParcelableExtra<VkValidatePhoneRouterInfo>("validatePhoneData")!!
        assertTrue(DefaultSuperappApi.VkAuth.sentCodes.containsKey(info.validationSid))
        // The fake API sent a code under that sid, and the sid equals the one in the screen data.
        assertEquals(info.validationSid, data.sid)

        val wrong = VerificationScreenData.Phone("12", "12", "sid-10", false)
        VkValidatePhoneDelegate(view, VkValidatePhoneRouter(host, false, null)).validatePhone(wrong, VkAuthMetaInfo.EMPTY, false)
        idle()
        // A two-digit phone ends in the incorrect-phone error only, with no toast or dialog
        // recorded besides it.
        assertEquals(listOf("incorrect phone"), view.shown)
    }
}
