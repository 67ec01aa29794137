/*
 * Tests the e-mail confirmation link. A user signing in with Apple through Firebase lands on the
 * message screen while still unconfirmed. A VIEW intent carrying the code then reaches the stopped
 * activity and logs them in with the server's public token. A second test starts the app with an
 * unknown code and expects exactly one error toast. AccountSteps.reset after each test clears the
 * user, the token and the Firebase account.
 */
package org.valtevan.mobileapp.android.personal

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.valtevan.mobileapp.android.AccountSteps
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.screens.other.MessageFragment
import org.valtevan.mobileapp.android.screens.personal.Personal

/** J11: the link from the confirmation letter confirms the user and logs them in by public token. */
@RunWith(RobolectricTestRunner::class)
class J11_ConfirmLinkTest {
    @After
    fun forget() = AccountSteps.reset()

    /**
     * The confirmation code travels in the c query parameter of the link.
     */
    private fun link(code: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://charity.example/confirm?c=$code"))

    @Test
    fun j11_unconfirmedUserIsAskedToConfirm_thenTheLinkLogsThemIn() {
        val app = AccountSteps.startApp()
        val activity = app.get()
        // Ivan signs in with Apple; his e-mail is not confirmed yet
        FirebaseAuth.account = FirebaseUser("ivan@charity.example", "apple-id-ivan")
        AccountSteps.drawer(activity, R.id.menuItemPersonal)
        AccountSteps.front(activity).requireView().findViewById<View>(R.id.Login_Apple).performClick()
        // The wait ends once the message screen is in front; the check below reads its e-mail text
        // and confirms nobody is logged in yet.
        StandIns.idleUntil { AccountSteps.front(activity) is MessageFragment }
        assertEquals(
            "На адрес ivan@charity.example отправлено письмо. Подтвердите e-mail по ссылке из письма, чтобы войти в личный кабинет",
            AccountSteps.front(activity).requireView().findViewById<TextView>(R.id.message_email_text).text.toString()
        )
        assertFalse(Personal.isLoggedIn())

        // He opens the link in the mail app: it comes to the app, which was in the background
        app.pause().stop()
        // The activity is paused and stopped before newIntent, so the link arrives as it would to
        // an app in the background; restart and resume then bring it back to the front.
        app.newIntent(link("confirm-ivan-7d41"))
        app.restart().resume()
        StandIns.idleUntil { Personal.isLoggedIn() }
        // The login completes while the message screen stays in front, without a navigation away
        // from it.
        assertTrue(AccountSteps.front(activity) is MessageFragment)
        assertEquals("pt-ivan-83b0d2", TempDataSingleton.publicToken)
        // The header's visible texts must be exactly these two, in layout order.
        assertEquals(listOf("Иван", "ivan"), StandIns.texts(AccountSteps.header(activity)))
    }

    @Test
    fun confirmLink_unknownCodeShowsTheServersError_once() {
        AccountSteps.startApp(link("nope-0000"))
        StandIns.idleUntil { ShadowToast.shownToastCount() > 0 }
        // Letting the clock run four more seconds checks that no second toast follows the first.
        StandIns.later(4000)
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Ошибка подтверждения #2: Неизвестный код подтверждения", ShadowToast.getTextOfLatestToast())
        assertFalse(Personal.isLoggedIn())
    }
}
