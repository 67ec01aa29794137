/*
 * Checks the children's name filter of DestituteCellAdapter directly, without starting an
 * activity. search runs a query and reads the names the adapter holds afterwards.
 */
package org.valtevan.mobileapp.android.screens

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.adapter.DestituteCellAdapter
import org.valtevan.mobileapp.android.model.Destitute
import org.valtevan.mobileapp.android.screens.destitutes.DestituteListFragment

/** The list's name search: the start of the first or second word, any case; an empty query restores all. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChildrenSearchTest {
    private fun child(id: Int, name: String?) = Destitute(destituteId = id, childName = name, image400X400Url = null,
        letterDate = null, letterTitle = null, notEnoughMoney = 0, price = 0, audioURL = null, tickPrice = 11)

    private fun search(adapter: DestituteCellAdapter, query: String): List<String?> {
        adapter.filter.filter(query)
        // filter(query) returns before the results are published to the adapter, so the test idles
        // before reading itemCount.
        StandIns.idleUntil(400)
        return (0 until adapter.itemCount).map { adapter.getItem(it).childName }
    }

    @Test
    fun namesMatchByTheStartOfTheirFirstOrSecondWord() {
        // ИВА matches the second word of Маша Иванова and the first word of Иван Петров. ма
        // matches Маша and Маврина. ванова sits inside a word and matches nothing. The child with
        // no name matches no query but comes back on the empty one, giving 4.
        val adapter = DestituteCellAdapter(listOf(child(1, "Маша Иванова"), child(2, "Иван Петров"), child(3, null), child(4, "Ника Маврина")), DestituteListFragment())
        assertEquals(listOf("Маша Иванова", "Иван Петров"), search(adapter, "ИВА"))
        assertEquals(listOf("Маша Иванова", "Ника Маврина"), search(adapter, "ма"))
        assertEquals(emptyList<String>(), search(adapter, "ванова"))
        assertEquals(4, search(adapter, "").size)
    }
}
