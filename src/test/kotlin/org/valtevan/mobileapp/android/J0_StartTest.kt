package org.valtevan.mobileapp.android

import android.content.Intent
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.valtevan.mobileapp.android.helpers.TempDataSingleton

/** J0: the launcher starts the app; the main screen shows its toolbar, drawer and the children's list. */
@RunWith(RobolectricTestRunner::class)
class J0_StartTest {
    @Test
    fun j0_launcherOpensMainScreenWithListAndStories() {
        // The server addresses go into system properties before the activity is built, so the
        // app's first requests already use them.
        StandIns.pointAppAtThisMachine()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.destitute_recycler)
        // Waits for both the adapter's rows and the shared item list. If they are not both there
        // within the default 5000 ms, the loop just returns and leaves the assertions below to
        // fail.
        StandIns.idleUntil { (list.adapter?.itemCount ?: 0) > 0 && TempDataSingleton.items.isNotEmpty() }

        assertTrue(activity.application is ValtevanApplication)
        assertEquals("Дети", activity.findViewById<MaterialToolbar>(R.id.toolbar).title)
        assertTrue(activity.findViewById<DrawerLayout>(R.id.drawer_layout) != null)
        assertTrue(activity.findViewById<NavigationView>(R.id.navigationView).menu.size() > 0)
        assertTrue(StandIns.texts(list).contains("Артём Соколов"))
        assertEquals(4, TempDataSingleton.items.size)
        // Loaded stories open the intro slider, as the intro setting is on by default.
        assertEquals(IntroSliderActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
