/*
 * Tests QrAuthFragment and MvkAuthFragment against a waiting sign-in stored in the API's
 * ConfirmLogins.pending under "auth-1". @After clears both pending and confirmed, so no test sees
 * another's entries. openQr shows the QR fragment tagged with its auth id and idles so its dialog
 * exists. allow clicks the modal's main button and idles. Each test then checks that
 * ConfirmLogins.confirmed holds the confirmation and whether the modal or its host has closed.
 */
package com.vk.auth

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.common.R
import com.vk.auth.modal.base.ModalAuthBottomSheet
import com.vk.auth.modal.base.ModalAuthHostActivity
import com.vk.auth.modal.base.ModalAuthInfo
import com.vk.auth.modal.mvk.MvkAuthFragment
import com.vk.auth.modal.qr.QrAuthFragment
import com.vk.auth.ui.consent.ConsentScreenInfo
import com.vk.startVkKit
import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.superapp.api.dto.qr.QrInfoResponse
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
import org.robolectric.shadows.ShadowDialog

/** V12 QR and MVK confirm-login modals: the waiting sign-in is shown and "allow" confirms it through the API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V12_QrMvkModalTest {
    /**
     * Its auth id matches the pending key, which is how the modal finds the waiting sign-in.
     */
    private val info = ModalAuthInfo("auth-1", ConsentScreenInfo(7, "Charity", emptyList()))

    @Before
    fun waitingSignIn() {
        startVkKit()
        // The response lists two scope strings, which the consent list below is expected to show
        // as two items.
        DefaultSuperappApi.VkAuth.ConfirmLogins.pending["auth-1"] = QrInfoResponse(
            "auth-1", "Anna K", "+7 *** *** 12 34", null, listOf("Name and photo", "Phone number"), "charity.example", "chrome",
        )
    }

    @After
    fun clear() {
        DefaultSuperappApi.VkAuth.ConfirmLogins.pending.clear()
        DefaultSuperappApi.VkAuth.ConfirmLogins.confirmed.clear()
    }

    /**
     * dialog is only non-null once the modal has been shown.
     */
    private fun root(modal: ModalAuthBottomSheet<*>): View = modal.dialog!!.window!!.decorView

    private fun openQr(activity: androidx.fragment.app.FragmentActivity, info: ModalAuthInfo = this.info) = QrAuthFragment.getInstance(info).also {
        it.show(activity.supportFragmentManager, info.authId)
        idle()
    }

    private fun allow(modal: ModalAuthBottomSheet<*>) {
        root(modal).findViewById<View>(R.id.qr_login_btn_content).performClick()
        idle()
    }

    @Test
    fun v12_qrModalShowsTheSignInAndAllowConfirmsItAndCloses() {
        val modal = openQr(authActivity())
        assertEquals("Continue as Anna K", root(modal).findViewById<TextView>(R.id.qr_login_btn_first_line).text.toString())
        // Two adapter items match the two scope strings in the pending response.
        assertEquals(2, root(modal).findViewById<RecyclerView>(R.id.consent_items).adapter!!.itemCount)
        allow(modal)
        // Allowing records the id as confirmed with true.
        assertEquals(mapOf("auth-1" to true), DefaultSuperappApi.VkAuth.ConfirmLogins.confirmed)
        // isAdded turning false shows the modal dismissed itself after confirming.
        assertFalse(modal.isAdded)
    }

    @Test
    fun v12_mvkModalOnItsHostConfirmsPointsToTheBrowserAndFinishesTheHost() {
        // The host is started through its own intent with mvk = true, so it adds the MVK modal
        // itself under the tag "modal_auth". startVkKit returns the application used as the
        // intent's context.
        val host = Robolectric.buildActivity(ModalAuthHostActivity::class.java, ModalAuthHostActivity.createIntent(startVkKit(), info, mvk = true)).setup().get()
        idle()
        val modal = host.supportFragmentManager.findFragmentByTag("modal_auth") as MvkAuthFragment
        allow(modal)
        assertEquals(mapOf("auth-1" to true), DefaultSuperappApi.VkAuth.ConfirmLogins.confirmed)
        // After confirming, the latest dialog is the hint pointing back to the browser, and the
        // host activity is finishing.
        val hint = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(viewWithText(hint, "Go back to the browser to finish signing in") != null)
        assertTrue(host.isFinishing)
    }

    @Test
    fun v12_theSitesDomainIsHighlightedAndAnExpiredSignInClosesTheModal() {
        val activity = authActivity()
        val modal = openQr(activity)
        val attention = root(modal).findViewById<TextView>(R.id.vk_modal_auth_text).text as Spanned
        // single() requires exactly one colour span in the text. Its start and end must cover
        // exactly the site's domain from the pending response.
        val span = attention.getSpans(0, attention.length, ForegroundColorSpan::class.java).single()
        assertEquals("charity.example", attention.subSequence(attention.getSpanStart(span), attention.getSpanEnd(span)).toString())

        // "auth-gone" has no pending entry, so the modal closes itself and nothing is confirmed.
        val expired = openQr(activity, ModalAuthInfo("auth-gone", null))
        assertFalse(expired.isAdded)
        assertTrue(DefaultSuperappApi.VkAuth.ConfirmLogins.confirmed.isEmpty())
    }
}
