/*
 * Checks, under Robolectric with a plain Application, that VerificationMethodToUiStateMapper turns
 * API method records into typed list items that carry the masked info, timeout and priority. It
 * also checks that MethodSelectorCallbackImpl hands type and restore clicks to its two lambdas in
 * the order they happen. The second test pins that a call-reset method shares the SMS title and
 * icon but still maps to its own CallReset item.
 */
package com.vk.auth

import com.vk.auth.verification.method_selection.api.MethodSelectorCallbackImpl
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.method_selection.impl.VerificationMethodToUiStateMapper
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** V3 verification-method list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V3_MethodListTest {

    @Test
    fun v3_methodsFromTheApiBecomeListItemsAndClicksReachTheFlow() {
        val mapper = VerificationMethodToUiStateMapper(RuntimeEnvironment.getApplication())
        // The arguments are type, priority, timeout in seconds and masked info, as the asserts
        // below read them back: 2 becomes the priority and 60 the timeout.
        val email = mapper.map(EcosystemVerificationMethod(VerificationMethodTypes.EMAIL, 2, 60, "a***@mail.example"))
        assertTrue(email is MethodSelectorItem.VerificationType.EmailType)
        // The info text is also the assertion message, so a failure prints what the mapper
        // actually produced.
        assertTrue(email.info, email.info.contains("a***@mail.example"))
        assertEquals(60, email.timeoutSeconds)
        assertEquals(2, email.priority)

        val clicked = ArrayList<Any>()
        // The first lambda receives the clicked type and the second takes no value. Both append to
        // one list, so the final assert checks the order as well as the contents.
        val callback = MethodSelectorCallbackImpl({ clicked += it }, { clicked += "restore" })
        callback.onTypeClick(VerificationMethodTypes.SMS)
        callback.onRestoreClick()
        assertEquals(listOf<Any>(VerificationMethodTypes.SMS, "restore"), clicked)
    }

    @Test
    fun v3_callResetSharesTheSmsTextsAndIconButStaysItsOwnItem() {
        val mapper = VerificationMethodToUiStateMapper(RuntimeEnvironment.getApplication())
        val sms = mapper.map(EcosystemVerificationMethod(VerificationMethodTypes.SMS, 1, 30, "+7 *** 12"))
        val call = mapper.map(EcosystemVerificationMethod(VerificationMethodTypes.CALLRESET, 1, 30, "+7 *** 12"))
        assertTrue(call is MethodSelectorItem.VerificationType.CallReset)
        assertEquals(sms.title, call.title)
        assertEquals(sms.iconResId, call.iconResId)
        // CallReset offers copy with a timeoutSeconds parameter, so a caller can replace the timer
        // and keep everything else.
        assertEquals(45, call.copy(timeoutSeconds = 45).timeoutSeconds)
    }
}
