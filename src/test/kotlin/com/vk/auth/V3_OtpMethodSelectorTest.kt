package com.vk.auth

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vk.auth.common.R
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.method_selection.impl.MethodSelectorBottomSheet
import com.vk.auth.verification.method_selection.impl.MethodSelectorRouterImpl
import com.vk.auth.verification.otp.method_selector.OTPCheckMethodSelectorFragment
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepositoryImpl
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodState
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod
import com.vk.startVkKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** V3 OTP method selector: the code sent the chosen way is checked; another way comes from the session's method list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V3_OtpMethodSelectorTest {
    private val sid = "otp-sid"
    private lateinit var activity: AppCompatActivity

    private fun openScreen(): OTPCheckMethodSelectorFragment {
        startVkKit()
        MethodSelectorRepositoryImpl.methods[sid] = listOf(
            EcosystemVerificationMethod(VerificationMethodTypes.SMS, 1, 0, "+7 *** *** ** 22"),
            EcosystemVerificationMethod(VerificationMethodTypes.EMAIL, 2, 0, "a***@mail.example"),
        )
        val data = VerificationScreenData.Phone(phone = "+79990001122", maskedPhone = "+7 *** *** ** 22", sid = sid)
        val fragment = OTPCheckMethodSelectorFragment().apply {
            arguments = OTPCheckMethodSelectorFragment.createArgsForVerification(data, VerificationMethodState(VerificationMethodTypes.SMS))
        }
        activity = authActivity()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    private fun title(screen: OTPCheckMethodSelectorFragment) = screen.requireView().findViewById<TextView>(R.id.title).text.toString()

    private fun wrongCode() = if (MethodSelectorRepositoryImpl.sentCodes[sid] == "000000") "111111" else "000000"

    private fun rowWith(root: View, text: String): View? = when {
        root is TextView && root.text.contains(text) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { rowWith(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun v3_smsCodeIsCheckedWhenTypedAndClosesTheScreen() {
        val screen = openScreen()
        assertEquals("Code from the SMS", title(screen))
        screen.codeInput.setText(MethodSelectorRepositoryImpl.sentCodes.getValue(sid))
        idle()
        assertFalse(MethodSelectorRepositoryImpl.sentCodes.containsKey(sid))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun v3_wrongCodeShowsTheErrorAndAnotherWayIsPickedFromTheSessionMethods() {
        val screen = openScreen()
        screen.codeInput.setText(wrongCode())
        idle()
        assertEquals(View.VISIBLE, screen.errorView.visibility)
        assertFalse(activity.isFinishing)

        screen.anotherWayButton.performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(MethodSelectorRouterImpl.TAG) as MethodSelectorBottomSheet
        rowWith(sheet.requireView(), "a***@mail.example")!!.performClick()
        idle()
        assertEquals("Code from the e-mail", title(screen))
        screen.codeInput.setText(MethodSelectorRepositoryImpl.sentCodes.getValue(sid))
        idle()
        assertTrue(activity.isFinishing)
    }
}
