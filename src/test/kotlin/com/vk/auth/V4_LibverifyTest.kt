/*
 * Exercises the libverify check screens under Robolectric. openCheck grants READ_PHONE_STATE,
 * installs a LibverifyControllerProvider on AuthLibBridge and shows LibverifyCheckFragment for
 * session lv-sid, whose codes the tests read from LibverifyController.sentCodes. The last test
 * instead shows LibverifyCheckMethodSelectorFragment and checks it against
 * MethodSelectorRepositoryImpl.sentCodes. The provider sits on a shared object, so forgetProvider
 * clears it after each test.
 */
package com.vk.auth

import android.Manifest
import android.view.View
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.auth.verification.libverify.LibverifyCheckFragment
import com.vk.auth.verification.libverify.LibverifyController
import com.vk.auth.verification.libverify.LibverifyControllerProvider
import com.vk.auth.verification.otp.method_selector.data.MethodSelectorRepositoryImpl
import com.vk.auth.verification.otp.method_selector.data.VerificationMethodTypes
import com.vk.auth.verification.otp.method_selector.data.models.EcosystemVerificationMethod
import com.vk.auth.verification.otp.method_selector.libverify.LibverifyCheckMethodSelectorFragment
import com.vk.startVkKit
import com.vk.superapp.api.states.VkAuthState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** V4 libverify screens: libverify's code is checked on the check screen; the method selector checks the session's code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V4_LibverifyTest {

    @After
    fun forgetProvider() {
        // Without this reset, a provider installed here would stay on AuthLibBridge for later
        // tests.
        AuthLibBridge.libverifyControllerProvider = null
    }

    private fun openCheck(): LibverifyCheckFragment {
        val app = startVkKit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // ::LibverifyController is the factory the provider uses to build controllers; their
        // sentCodes map is where each code is read.
        AuthLibBridge.libverifyControllerProvider = LibverifyControllerProvider(::LibverifyController)
        // lv-sid is used both as the session id and inside the auth state built for the same
        // phone.
        val data = LibverifyScreenData.Auth(
            "+79990001122", "lv-sid", "ext-1", VkAuthState.byUsernamePassword("+79990001122", "", "lv-sid"), "+7 *** *** ** 22"
        )
        val fragment = LibverifyCheckFragment().apply { arguments = LibverifyCheckFragment.createArgs(app, data) }
        authActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return fragment
    }

    @Test
    fun v4_codeLibverifySentIsCheckedOnTheCheckScreen() {
        val screen = openCheck()
        enter(screen, LibverifyController.sentCodes.getValue("lv-sid"))
        assertTrue(screen.isConfirmed)
        // A confirmed code is removed from sentCodes, so the key is gone after success.
        assertFalse(LibverifyController.sentCodes.containsKey("lv-sid"))
    }

    @Test
    fun v4_wrongCodeShowsTheErrorAndAResentCodeStillPasses() {
        val screen = openCheck()
        val first = LibverifyController.sentCodes.getValue("lv-sid")
        // The four-digit wrong code is chosen to differ from the sent one: 1111 if the sent code
        // is 0000, and 0000 otherwise.
        enter(screen, if (first == "0000") "1111" else "0000")
        assertFalse(screen.isConfirmed)
        assertEquals(View.VISIBLE, screen.errorView.visibility)
        // Resending replaces the code stored under lv-sid, so the next read gets the new code,
        // which must still pass after a failed try.
        screen.resendButton.performClick()
        idle()
        enter(screen, LibverifyController.sentCodes.getValue("lv-sid"))
        assertTrue(screen.isConfirmed)
    }

    @Test
    fun v4_libverifyMethodSelectorOpensAndChecksTheSessionCode() {
        startVkKit()
        AuthLibBridge.libverifyControllerProvider = LibverifyControllerProvider(::LibverifyController)
        // The selector's only way, SMS, is seeded under ms-sid before the fragment opens.
        MethodSelectorRepositoryImpl.methods["ms-sid"] = listOf(EcosystemVerificationMethod(VerificationMethodTypes.SMS, 1, 0, "+7 *** *** ** 22"))
        val data = LibverifyScreenData.fromApiResponse(
            VerificationScreenData.Phone("+79990001122", "+7 *** *** ** 22", "ms-sid", false, true), "ext-2",
            LibverifyScreenData.MethodSelectorAuth.FactorsNumber.ONE_FA, "ms-sid"
        )
        val fragment = LibverifyCheckMethodSelectorFragment().apply { arguments = LibverifyCheckMethodSelectorFragment.createArgs(data) }
        val activity = authActivity()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        // A code is sent for ms-sid and awaited with blockingFirst, so sentCodes holds it before
        // any code is typed.
        MethodSelectorRepositoryImpl.sendOtp("ms-sid", VerificationMethodTypes.SMS).blockingFirst()
        // takeIf keeps 000000 only when it is not the sent code; otherwise it yields null and the
        // elvis operator gives 111111.
        fragment.codeInput.setText("000000".takeIf { it != MethodSelectorRepositoryImpl.sentCodes["ms-sid"] } ?: "111111")
        // On this screen the typed code is checked when the confirm button is clicked.
        fragment.confirmButton.performClick()
        idle()
        assertEquals(View.VISIBLE, fragment.errorView.visibility)
        fragment.codeInput.setText(MethodSelectorRepositoryImpl.sentCodes.getValue("ms-sid"))
        fragment.confirmButton.performClick()
        idle()
        // Success shows as the repository no longer holding a code for ms-sid.
        assertFalse(MethodSelectorRepositoryImpl.sentCodes.containsKey("ms-sid"))
    }
}
