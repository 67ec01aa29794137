/*
 * Launches the app with a stored token and checks the logged-in drawer header, the card summary
 * against the test server's own figure, and logout. A second test launches with a token the server
 * refuses. Both tests read the header through AccountSteps.header and the login state through
 * Personal and TempDataSingleton. AccountSteps.reset runs after each test, even when the test
 * fails.
 */
package org.valtevan.mobileapp.android.personal

import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.valtevan.mobileapp.android.AccountSteps
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.helpers.Util
import org.valtevan.mobileapp.android.screens.personal.LoginFragment
import org.valtevan.mobileapp.android.screens.personal.Personal
import java.net.URL

/** J12: the user kept from the last launch is in the drawer header with the card summary; logging out clears them. */
@RunWith(RobolectricTestRunner::class)
class J12_LogoutAndHeaderTest {
    @After
    fun forget() = AccountSteps.reset()

    @Test
    fun j12_headerShowsKeptUser_logoutClearsIt_cardSummaryInDrawer() {
        val activity = AccountSteps.startApp(storedToken = "pt-anna-5f1c9e").get()
        val header = AccountSteps.header(activity)
        StandIns.idleUntil { Personal.isLoggedIn() }
        assertEquals(listOf("Анна", "anna"), StandIns.texts(header))

        val summary = activity.findViewById<TextView>(R.id.card_summary_textview)
        StandIns.idleUntil { summary.text.isNotEmpty() }
        // The expected figure is fetched straight from the server's summary endpoint, so the check
        // follows whatever the served data holds. IntToFormattedString(served, false) is the
        // formatting the screen is expected to match.
        val served = JsonParser.parseString(URL(StandIns.server.apiUrl + "payments/summary/mobile").readText())
            .asJsonObject["summary"].asInt
        assertEquals(Util.IntToFormattedString(served, false), summary.text.toString())

        header.findViewById<View>(R.id.sidemenu_exit).performClick()
        StandIns.later(1000)
        assertFalse(Personal.isLoggedIn())
        assertNull(TempDataSingleton.user)
        assertEquals(listOf("Войти", "в личный кабинет"), StandIns.texts(header))
        assertTrue("Вы вышли из Личного Кабинета" in AccountSteps.shown(activity))
        // The AppInfo table is queried through onIo, not on the test thread. A count of 0 rows
        // named publicToken shows that logout also removed the kept token from storage, so the
        // next launch starts as a guest.
        val kept = StandIns.onIo {
            AccountSteps.db().openHelper.readableDatabase.query("SELECT value FROM AppInfo WHERE name = 'publicToken'").use { it.count }
        }
        assertEquals(0, kept)

        // After logout the header itself leads to the login screen, as it does for a guest.
        header.performClick()
        StandIns.idleUntil(300)
        assertTrue(AccountSteps.front(activity) is LoginFragment)
    }

    @Test
    fun keptTokenTheServerNoLongerKnows_isRefused() {
        val activity = AccountSteps.startApp(storedToken = "pt-gone-000000").get()
        StandIns.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Невозможно войти в ЛК: Неизвестный токен", ShadowToast.getTextOfLatestToast())
        assertNull(TempDataSingleton.user)
        assertFalse("Успешный вход в ЛК" in AccountSteps.shown(activity))
        assertEquals(listOf("Войти", "в личный кабинет"), StandIns.texts(AccountSteps.header(activity)))
    }
}
