/*
 * Drives the OTP check fragment that has a method selector through a real sign-in session under
 * Robolectric. openScreen registers an account with an SMS way and an e-mail way in
 * DefaultSuperappApi.VkAuth, gets a session sid from validateAccount and shows the fragment with
 * SMS as the current way. sid and activity are kept in fields so the tests can later read this
 * session's sent code from MethodSelectorRepositoryImpl.sentCodes and find the bottom sheet.
 * listFor instead seeds MethodSelectorRepositoryImpl.methods under a fixed key, opens the selector
 * through MethodSelectorRouterImpl directly and returns the items of the sheet's Loaded state.
 */
package com.vk.auth

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vk.auth.common.R
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.method_selection.api.MethodSelectorAdditionalData
import com.vk.auth.verification.method_selection.api.MethodSelectorCallbackImpl
import com.vk.auth.verification.method_selection.api.MethodSelectorItem
import com.vk.auth.verification.method_selection.impl.MethodSelectorBottomSheet
import com.vk.auth.verification.method_selection.impl.MethodSelectorContract
import com.vk.auth.verification.method_selection.impl.MethodSelectorRouterImpl
import com.vk.auth.verification.otp.method_selector.OTPCheckMethodSelectorFragment
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepositoryImpl
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod
import com.vk.auth.main.VkClientAuthLib
import com.vk.dto.common.id.UserId
import com.vk.startVkKit
import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.superapp.bridges.superappApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** V3 OTP method selector: the code sent the chosen way is checked; another way comes from the session's method list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V3_OtpMethodSelectorTest {
    /**
     * Set by openScreen and used as the key of this session's sent code, so openScreen has to run
     * before any read of sentCodes.
     */
    private lateinit var sid: String
    private lateinit var activity: AppCompatActivity

    /** The OTP check of a sign-in session of an account with an SMS and an e-mail way. */
    private fun openScreen(): OTPCheckMethodSelectorFragment {
        startVkKit()
        // Drops any account signed in by an earlier test, so a null access token afterwards
        // reflects this test only.
        VkClientAuthLib.logout()
        DefaultSuperappApi.VkAuth.accounts["+79990001122"] = DefaultSuperappApi.VkAuth.Account(
            "anna2024", UserId(7), otp = listOf(
                EcosystemVerificationMethod(VerificationMethodTypes.SMS, 1, 0, "+7 *** *** ** 22"),
                EcosystemVerificationMethod(VerificationMethodTypes.EMAIL, 2, 0, "a***@mail.example"),
            )
        )
        // This sid links the fragment arguments to the codes and methods the repository keeps for
        // the session.
        sid = superappApi.auth.validateAccount("+79990001122", false, false, null, false).blockingFirst().sid
        val data = VerificationScreenData.Phone(phone = "+79990001122", maskedPhone = "+7 *** *** ** 22", sid = sid)
        val fragment = OTPCheckMethodSelectorFragment().apply {
            // VerificationMethodState(SMS) makes SMS the way in use, which the test reads back as
            // the title "Code from the SMS".
            arguments = OTPCheckMethodSelectorFragment.createArgsForVerification(data, VerificationMethodState(VerificationMethodTypes.SMS))
        }
        activity = authActivity()
        // commitNow attaches the fragment synchronously, so requireView works once idle() has run.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    private fun title(screen: OTPCheckMethodSelectorFragment) = screen.requireView().findViewById<TextView>(R.id.title).text.toString()

    /**
     * Picks a six-digit code that differs from the sent one: if the sent code is 000000 the wrong
     * code is 111111, and otherwise it is 000000. A missing entry also gives 000000.
     */
    private fun wrongCode() = if (MethodSelectorRepositoryImpl.sentCodes[sid] == "000000") "111111" else "000000"

    /**
     * Depth-first search that returns the first TextView whose text contains the given text. A
     * ViewGroup is searched child by child in order, the first hit wins, and any other view yields
     * null.
     */
    private fun rowWith(root: View, text: String): View? = when {
        root is TextView && root.text.contains(text) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { rowWith(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun v3_wrongCodeShowsTheRefusalAndTheCodeSentAnotherWaySignsIn() {
        val screen = openScreen()
        assertEquals("Code from the SMS", title(screen))
        // The code is only typed and no button is pressed, so entering a full code is what starts
        // the check.
        screen.codeInput.setText(wrongCode())
        idle()
        assertEquals("Incorrect code", screen.errorView.text.toString())
        assertNull(VkClientAuthLib.getAccessToken())

        screen.anotherWayButton.performClick()
        idle()
        // The sheet is found by MethodSelectorRouterImpl.TAG, which is the tag the router uses
        // when it shows the sheet.
        val sheet = activity.supportFragmentManager.findFragmentByTag(MethodSelectorRouterImpl.TAG) as MethodSelectorBottomSheet
        // Clicking the row that shows the masked e-mail switches the screen to the e-mail way. The
        // code read next from sentCodes for this sid is the one this second check accepts.
        rowWith(sheet.requireView(), "a***@mail.example")!!.performClick()
        idle()
        assertEquals("Code from the e-mail", title(screen))
        screen.codeInput.setText(MethodSelectorRepositoryImpl.sentCodes.getValue(sid))
        idle()
        // Sign-in is seen through the access token's user id, which is 7, as registered in
        // openScreen.
        assertEquals(UserId(7), VkClientAuthLib.getAccessToken()?.userId)
    }

    private fun listFor(methods: List<VerificationMethodTypes>, current: VerificationMethodTypes): List<MethodSelectorItem> {
        startVkKit()
        // Each method gets its list index as priority, 0 as timeout and the same masked phone.
        // list-sid is never validated and serves only as a key into the methods map.
        MethodSelectorRepositoryImpl.methods["list-sid"] = methods.mapIndexed { i, type -> EcosystemVerificationMethod(type, i, 0, "+7 *** 22") }
        val host = authActivity()
        MethodSelectorRouterImpl().showSelector(
            host.supportFragmentManager, MethodSelectorCallbackImpl({}, {}), MethodSelectorAdditionalData("list-sid", "+7 *** 22", current)
        )
        idle()
        val sheet = host.supportFragmentManager.findFragmentByTag(MethodSelectorRouterImpl.TAG) as MethodSelectorBottomSheet
        // The cast to Loaded makes the test fail if the sheet is in any other state when it is
        // read.
        return (sheet.shownState as MethodSelectorContract.State.Loaded).data
    }

    @Test
    fun v3_methodListDropsTheCodeGeneratorInUseUnlessItIsTheOnlyWayAndEndsWithRestore() {
        // With SMS and CODEGEN offered and CODEGEN in use, CODEGEN is dropped. That leaves SMS
        // followed by the restore item, two entries.
        val list = listFor(listOf(VerificationMethodTypes.SMS, VerificationMethodTypes.CODEGEN), VerificationMethodTypes.CODEGEN)
        assertEquals(2, list.size)
        assertTrue(list[0] is MethodSelectorItem.VerificationType.Sms)
        assertTrue(list[1] is MethodSelectorItem.RestoreType)
        // When CODEGEN is the only way, it is kept and comes first.
        assertTrue(listFor(listOf(VerificationMethodTypes.CODEGEN), VerificationMethodTypes.CODEGEN)[0] is MethodSelectorItem.VerificationType.AppGeneratorType)
        // an SMS in use stays in the list
        assertEquals(3, listFor(listOf(VerificationMethodTypes.SMS, VerificationMethodTypes.EMAIL), VerificationMethodTypes.SMS).size)
    }
}
