/*
 * Drives the one-tap sign-in button presenter under Robolectric. Each test starts the kit with a
 * host exchanger lambda and a list of offered accounts, attaches a recording view, then taps
 * continue. It then checks what reached the view, the auth callbacks and the library state. The
 * inner view appends one string per UI event to the shared events list, and the assertions compare
 * that list in order. Taps whose outcome is not immediate go through tapAndWait, which polls until
 * a condition holds.
 */
package com.vk.auth

import androidx.fragment.app.FragmentActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.external.VkAuthContract
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.auth.ui.fastloginbutton.VkFastLoginButtonContract
import com.vk.auth.ui.fastloginbutton.VkFastLoginButtonPresenter
import com.vk.dto.common.id.UserId
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.SuperappKit
import com.vk.superapp.SuperappKitConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException

/** V14 one-tap VK ID sign-in: the button's presenter, the silent token exchange and the auth callbacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V14_OneTapTest {
    /**
     * Fixture account whose silent token "silent-7" the success exchanger turns into
     * "token-of-silent-7". Its fourth argument is the first name the view records, and the fourth
     * and fifth together form the profile's full name checked later.
     */
    private val anna = SilentAuthInfo(UserId(7), "uuid-7", "silent-7", "Anna", "K")
    /**
     * Every view callback except showProgress appends here. JUnit builds a new test instance per
     * test method, so each test starts with an empty list.
     */
    private val events = ArrayList<Any?>()

    /**
     * Implements both the button view and the auth view, so one object is the presenter's view and
     * also supplies the activity. Each event is a prefix word plus the first name or error text;
     * for example, showFastLoginDialog(null) records "dialog null".
     */
    private inner class ButtonView(private val activity: FragmentActivity) : VkFastLoginButtonContract.View, VkAuthContract.View {
        override fun showProgress(loading: Boolean) = Unit
        override fun showUser(user: SilentAuthInfo) { events += "user ${user.firstName}" }
        override fun showFastLoginDialog(user: SilentAuthInfo?) { events += "dialog ${user?.firstName}" }
        override fun showErrorToast(error: String) { events += "toast $error" }
        override fun getActivity(): FragmentActivity = activity
    }

    /** Starts the kit with [exchange] as the host's exchanger and [offered] as the accounts on the device. */
    private fun presenter(offered: List<SilentAuthInfo>, exchange: (SilentAuthInfo) -> VkSilentTokenExchanger.Result) =
        VkFastLoginButtonPresenter(ButtonView(authActivity())).also {
            // Init runs inside also, after the presenter object exists but before attachView.
            // Attaching therefore finds the exchanger and the offered accounts already in place.
            SuperappKit.init(SuperappKitConfig.Builder(RuntimeEnvironment.getApplication()).setAuthModelData("secret")
                .setSilentTokenExchanger(object : VkSilentTokenExchanger {
                    // Ignores the modified user and the source and passes only the chosen account
                    // to the test's lambda, so each test decides success or error per account.
                    override fun exchangeSilentToken(user: SilentAuthInfo, modifiedUser: VkFastLoginModifiedUser?, source: SilentAuthSource) = exchange(user)
                }).build())
            // The accounts the provider offers; an empty list drives the no-user path checked in
            // the second test.
            VkClientAuthLib.vkSilentAuthInfoProvider.offeredAccounts = offered
            it.attachView()
            idle()
        }

    /**
     * Taps once, then checks done() up to 200 times, sleeping 10 ms and calling idle() whenever it
     * is false, so the sleeps add up to about 2 s at most. Once done() is true the remaining
     * rounds do nothing. On timeout it returns quietly and the next assertion reports the failure.
     */
    private fun tapAndWait(presenter: VkFastLoginButtonPresenter<*>, done: () -> Boolean) {
        presenter.onContinueClick()
        repeat(200) { if (!done()) { Thread.sleep(10); idle() } }
    }

    @Test
    fun v14_offeredAccountSignsInAndReachesTheAuthCallbacks() {
        // The success exchanger prefixes the silent token and keeps the account's user id. For
        // example, silent-7 becomes token-of-silent-7 for user 7.
        val presenter = presenter(listOf(anna)) { VkSilentTokenExchanger.Result.Success("token-of-${it.token}", it.userId) }
        val results = ArrayList<AuthResult>()
        val callback = object : VkClientAuthCallback { override fun onAuth(authResult: AuthResult) { results += authResult } }
        // Registered before any tap and removed in finally, because the callback list belongs to
        // the library and would otherwise carry into later tests.
        VkClientAuthLib.addAuthCallback(callback)
        try {
            // Attaching alone shows the offered account, and no dialog has been opened yet.
            assertEquals(listOf<Any?>("user Anna"), events)
            // the first tap shows the terms dialog; once they are shown a tap signs in
            presenter.onContinueClick()
            assertEquals("dialog Anna", events.last())
            presenter.setTermsAreShown(true)
            tapAndWait(presenter) { results.isNotEmpty() }
            // The AuthResult carries the exchanged token, a null second field and the exchanger's
            // user id; single() also proves the callback fired exactly once.
            assertEquals(AuthResult("token-of-silent-7", null, UserId(7)), results.single())
            // The stored profile's full name joins the offered account's first and last name.
            assertEquals("Anna K", VkClientAuthLib.getProfileInfo()!!.fullName)
        } finally {
            VkClientAuthLib.removeAuthCallback(callback)
        }
    }

    @Test
    fun v14_noAccountOpensTheDialogAndARefusedExchangeShowsItsMessage() {
        // With no offered account the exchanger must not run; this lambda throws if it does.
        val empty = presenter(emptyList()) { error("not called") }
        // A null current user and a set noUserFound flag are what the empty list leads to. A tap
        // then opens the dialog with no user, and that is the only event recorded.
        assertNull(empty.getCurrentUser())
        assertTrue(empty.noUserFound)
        empty.onContinueClick()
        assertEquals("dialog null", events.single())

        events.clear()
        // Logging out makes the null-token check at the end independent of any earlier sign-in.
        VkClientAuthLib.logout()
        // The error result carries an exception, the user-facing message and a false flag; the
        // assertions show that message reaching the view as a toast.
        val refused = presenter(listOf(anna)) { VkSilentTokenExchanger.Result.Error(IOException("sso down"), "Sign-in failed", false) }
        // Marking the terms as shown first makes the tap go straight to the exchange instead of
        // the dialog.
        refused.setTermsAreShown(true)
        tapAndWait(refused) { events.any { it.toString().startsWith("toast") } }
        assertEquals("toast Sign-in failed", events.last())
        // A refused exchange leaves no access token stored.
        assertNull(VkClientAuthLib.getAccessToken())
    }
}
