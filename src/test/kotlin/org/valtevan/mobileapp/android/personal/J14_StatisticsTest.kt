/*
 * Logs in from a stored token, opens the statistics from the drawer's personal item, and compares
 * its rows and total with the server's donations report. It then leaves the screen while requests
 * are held back and checks that their late answers raise nothing. Rows are read as the texts of
 * each child view, so each row is a year followed by its formatted sum.
 */
package org.valtevan.mobileapp.android.personal

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.valtevan.mobileapp.android.AccountSteps
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.helpers.Util
import org.valtevan.mobileapp.android.screens.other.StatisticsFragment
import org.valtevan.mobileapp.android.screens.personal.Personal
import java.net.URL

/** J14: a logged-in user's personal item opens the statistics: the total and each year's donations. */
@RunWith(RobolectricTestRunner::class)
class J14_StatisticsTest {
    @After
    fun forget() {
        // RxJavaPlugins.reset runs after the test, so hooks installed during it do not reach the
        // next test.
        RxJavaPlugins.reset()
        AccountSteps.reset()
    }

    @Test
    fun j14_statisticsShowTotalAndEachYear() {
        val activity = AccountSteps.startApp(storedToken = "pt-anna-5f1c9e").get()
        StandIns.idleUntil { Personal.isLoggedIn() }
        AccountSteps.drawer(activity, R.id.menuItemPersonal)
        val screen = (AccountSteps.front(activity) as StatisticsFragment).requireView()
        val list = screen.findViewById<RecyclerView>(R.id.statistics_recycler)
        StandIns.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        StandIns.later(4000)

        val rows = list.children.map { StandIns.texts(it) }.toList()
        // Past years as the server adds up the donations in its data (payments made by tests fall in this year)
        assertTrue(rows.containsAll(listOf(
            listOf("2024", Util.IntToFormattedString(87500)), listOf("2023", Util.IntToFormattedString(500000)),
            listOf("2022", Util.IntToFormattedString(390000))
        )))
        val report = JsonParser.parseString(URL(StandIns.server.apiUrl + "donations/reports/mobile").readText()).asJsonObject
        // The whole list must equal the report's years in the served order, so an extra, missing
        // or reordered year fails here even where containsAll above passed.
        assertEquals(report["years"].asJsonArray.map { listOf(it.asJsonObject["year"].asString, Util.IntToFormattedString(it.asJsonObject["summary"].asInt)) }, rows)
        assertEquals(Util.IntToFormattedString(report["totalSummary"].asInt), screen.findViewById<android.widget.TextView>(R.id.statistics_total_sum).text.toString())

        // Leaving the statistics before their answer: it finds no screen, and nothing fails
        val failures = mutableListOf<Throwable>()
        val network = StandIns.holdRequests(failures)
        activity.onBackPressed()
        StandIns.idleUntil(300)
        AccountSteps.drawer(activity, R.id.menuItemPersonal)
        activity.onBackPressed()
        StandIns.idleUntil(300)
        assertTrue(AccountSteps.front(activity) !is StatisticsFragment)
        // The held answers are released only after the screen was opened a second time and left,
        // so they arrive for fragments that are already gone.
        network.triggerActions()
        StandIns.idleUntil(1000)
        assertEquals(emptyList<Throwable>(), failures)
    }
}
