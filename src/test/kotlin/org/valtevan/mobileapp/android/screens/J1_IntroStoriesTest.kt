/*
 * Starts MainActivity against the test server and waits for both the children's list and the intro
 * activity it asks to start, then builds that intro from the same intent. The intro is checked for
 * its page count and its automatic advance, a story is tapped, and the story's result is fed back
 * to MainActivity to see the child's details open.
 */
package org.valtevan.mobileapp.android.screens

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.valtevan.mobileapp.android.IntroSliderActivity
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.screens.intro.IntroPageFragment
import pt.mivonia.segmentedprogressbar.SegmentedProgressBar
import java.time.Duration

/** J1: the intro slider shows the server's stories; a tapped story with a child opens that child. */
@RunWith(RobolectricTestRunner::class)
class J1_IntroStoriesTest {

    @Test
    fun j1_storiesAdvanceAndATappedStoryOpensItsChild() {
        StandIns.pointAppAtThisMachine()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.destitute_recycler)
        // The wait ends only when the list has rows and an intro has been requested for a result,
        // so the started intent below is never null.
        StandIns.idleUntil { (list.adapter?.itemCount ?: 0) > 0 && shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult

        val intro = Robolectric.buildActivity(IntroSliderActivity::class.java, started.intent).setup().get()
        val pager = intro.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(4, pager.adapter!!.count)
        assertEquals(4, intro.findViewById<SegmentedProgressBar>(R.id.spb).segmentCount)
        // 5.2 s of main-looper time is expected to complete exactly one segment of the bar, which
        // moves the pager from 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5200))
        assertEquals("the bar moves the pager on", 1, pager.currentItem)

        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val page = intro.supportFragmentManager.fragments.filterIsInstance<IntroPageFragment>().first { it.destituteId == 101 }
        // The touch is split into down and up to show that the page acts on release, not on first
        // contact.
        StandIns.touch(page.requireView(), MotionEvent.ACTION_DOWN)
        assertTrue("a touch that goes on is not a tap yet", !intro.isFinishing)
        StandIns.touch(page.requireView(), MotionEvent.ACTION_UP)
        assertTrue(intro.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(intro).resultCode)

        shadowOf(main).receiveResult(started.intent, shadowOf(intro).resultCode, shadowOf(intro).resultIntent)
        StandIns.idleUntil { main.navController.currentDestination?.id == R.id.destituteDetailsFragment }
        assertEquals(R.id.destituteDetailsFragment, main.navController.currentDestination?.id)
        // The expected position is the index of child 101 in the list order 102, 101, 103, 104,
        // 105, which is 1.
        assertEquals(listOf(102, 101, 103, 104, 105).indexOf(101),
            main.navController.currentBackStackEntry!!.arguments!!.getInt("positionInList"))
    }
}
