/*
 * Runs the children's list of MainActivity against the test server: its rows and programs row, the
 * search box, a refresh, and choosing two children by long press to pay for them together. A
 * second test holds all requests back, leaves the list for the login screen, and then releases
 * them. It checks that the late answers raise nothing.
 */
package org.valtevan.mobileapp.android.screens

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.valtevan.mobileapp.android.AccountSteps
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.adapter.DestituteCellAdapter
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.screens.personal.LoginFragment
import java.time.Duration

/** J2: the children's list from the server, its programs row, search, refresh and choosing several children. */
@RunWith(RobolectricTestRunner::class)
class J2_ChildrenListTest {
    @After
    fun resetRx() = RxJavaPlugins.reset()

    private fun names(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { (list.adapter as DestituteCellAdapter).getItem(it).childName }

    /**
     * Sends a down at the row's centre, lets 700 ms of main-looper time pass, then sends an up
     * with the same down time. 700 ms is past the platform's default long-press timeout, so the
     * gesture counts as one long press rather than a tap.
     */
    private fun longPress(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun j2_listSearchRefreshAndSeveralChildren() {
        StandIns.pointAppAtThisMachine()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.destitute_recycler)
        StandIns.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val all = names(list)
        assertEquals(listOf("Артём Соколов", "Маша Иванова", "Полина Орлова", "Дима Волков", "Лиза Морозова"), all)
        StandIns.idleUntil { StandIns.texts(list).contains("Подари слух") }
        assertTrue("programs row", StandIns.texts(list).contains("Подари слух"))

        val search = main.findViewById<MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.search_button).actionView as SearchView
        search.setQuery("пол", false)
        // Filter results are published later, so the test waits for the count to reach 1 before
        // reading the names.
        StandIns.idleUntil(2000) { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Полина Орлова"), names(list))
        search.setQuery("", false)
        StandIns.idleUntil(2000) { list.adapter!!.itemCount == all.size }
        assertEquals(all, names(list))

        // The refresh listener is read from SwipeRefreshLayout's private mListener and called
        // directly, which is where a pull-down gesture ends. setRefreshing(true) would not call
        // it.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(main.findViewById(R.id.swipeRefresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        StandIns.idleUntil(3000)
        // Comparing with the first list checks that the refreshed rows replace the old ones
        // instead of being added after them.
        assertEquals("a refresh shows each child once", all, names(list))

        longPress(list, 0)
        longPress(list, 1)
        StandIns.idleUntil(500)
        // Rows 0 and 1 were long-pressed, so the selection holds 2 keys and the bar shows the
        // count 2.
        assertEquals(2, TempDataSingleton.selectionTracker!!.selection.size())
        assertTrue(StandIns.texts(main.window.decorView).contains("Выбрано: 2"))
        main.window.decorView.findViewById<View>(R.id.pay_button).performClick()
        StandIns.idleUntil { main.navController.currentDestination?.id == R.id.multipayFragment }
        assertEquals(R.id.multipayFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun leavingTheListBeforeItArrives_theAnswerFindsNoListAndNothingFails() {
        val failures = mutableListOf<Throwable>()
        val network = StandIns.holdRequests(failures)
        // Requests are held before the app starts, so even the start-up list load is answered only
        // after the login screen has replaced the list.
        val main = AccountSteps.startApp().get() // nobody logged in, whatever a test before left
        AccountSteps.drawer(main, R.id.menuItemPersonal)
        assertTrue(AccountSteps.front(main) is LoginFragment)
        network.triggerActions()
        StandIns.idleUntil(1000)
        assertEquals(emptyList<Throwable>(), failures)
    }
}
