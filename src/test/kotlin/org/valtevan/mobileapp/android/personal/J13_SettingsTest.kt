/*
 * Checks the settings screen and the effect of its two switches: intro stories at start, and
 * loading only over Wi-Fi. The first test taps rows through tap, reads the stored values back from
 * the default shared preferences, and restarts the activity with app.recreate to see each switch
 * obeyed. The second test starts the app afresh on a chosen network type. Both tests empty
 * TempDataSingleton.items before a start and wait for it to fill again, which marks the end of the
 * start-up load.
 */
package org.valtevan.mobileapp.android.personal

import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import androidx.preference.PreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.android.controller.ActivityController
import org.valtevan.mobileapp.android.IntroSliderActivity
import org.valtevan.mobileapp.android.AccountSteps
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.screens.destitutes.DestituteListFragment
import org.valtevan.mobileapp.android.screens.other.PreferencesFragment

/** J13: the settings screen shows version and publisher; its switches are stored and obeyed. */
@RunWith(RobolectricTestRunner::class)
class J13_SettingsTest {
    /**
     * Each check passes the opposite of the expected value as the default, so a key that was never
     * stored makes the check fail.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @After
    fun forget() = AccountSteps.reset()

    /** Taps the settings row titled [title]. */
    private fun tap(activity: MainActivity, title: String) {
        val list = (AccountSteps.front(activity) as PreferencesFragment).listView
        // single fails the test when no row, or more than one row, shows the title. Only rows
        // currently laid out in the list are searched.
        list.children.single { title in StandIns.texts(it) }.performClick()
        StandIns.idleUntil(100)
    }

    @Test
    fun j13_versionAndPublisherShown_introAndWifiSwitchesStoredAndObeyed() {
        val app = AccountSteps.startApp()
        val activity = app.get()
        AccountSteps.drawer(activity, R.id.menuItemSettings)
        StandIns.later(4000)
        val shown = StandIns.texts((AccountSteps.front(activity) as PreferencesFragment).listView)
        assertTrue("3.69.2.50151" in shown)
        assertTrue(shown.any { Regex("Благотворительный фонд Валтеван, © \\d{4}").matches(it) })

        // Intro on: stored; the next start shows the stories
        tap(activity, "Истории при запуске")
        assertTrue(prefs.getBoolean("prefs_intro_switch", false))
        // Emptying the items first lets the wait below see the reload done by the recreated
        // activity rather than the stories from the previous start.
        TempDataSingleton.items = emptyList()
        var restarted = app.recreate().get()
        StandIns.idleUntil { TempDataSingleton.items.isNotEmpty() }
        assertEquals(IntroSliderActivity::class.java.name, shadowOf(restarted).nextStartedActivity?.component?.className)

        // Intro off: the next start loads the stories but does not show them
        tap(restarted, "Истории при запуске")
        assertFalse(prefs.getBoolean("prefs_intro_switch", true))
        TempDataSingleton.items = emptyList()
        restarted = app.recreate().get()
        StandIns.idleUntil { TempDataSingleton.items.isNotEmpty() }
        // The extra wait gives a late intro launch time to happen, so the null check below is not
        // merely early.
        StandIns.later(4000)
        assertNull(shadowOf(restarted).nextStartedActivity)

        // Wi-Fi only, on mobile data: the list is not loaded, the user is sent to the settings
        tap(restarted, "Только по Wi-Fi")
        assertTrue(prefs.getBoolean("prefs_wifi_switch", false))
        val cm = restarted.getSystemService(ConnectivityManager::class.java)
        // Each registered network callback is told that the active network is available, so the
        // app takes its connection state from the network Robolectric reports as active.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        restarted.onBackPressed()
        StandIns.idleUntil(200)
        (AccountSteps.front(restarted) as DestituteListFragment).refresh() // as pulling the list down does
        StandIns.later(4000)
        val wifiOnly = "Загрузка разрешена только по Wi-Fi. Подключитесь к Wi-Fi или измените настройку"
        assertTrue(wifiOnly in AccountSteps.shown(restarted))
        // The snackbar's action opens the settings
        restarted.window.decorView.findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action).performClick()
        StandIns.idleUntil(200)
        assertTrue(AccountSteps.front(restarted) is PreferencesFragment)

        // A removed Wi-Fi setting means off, as the settings screen shows it
        prefs.edit().remove("prefs_wifi_switch").commit()
        assertFalse(TempDataSingleton.useWifiOnly)
    }

    @Test
    fun j13_wifiOnlyFreshStart_loadsOnWifi_isRefusedOnMobileData() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        var earlier: ActivityController<MainActivity>? = null
        /** A new process as far as the app can tell: the earlier activity gone, the singleton at its defaults. */
        fun startOn(type: Int): MainActivity {
            earlier?.pause()?.stop()?.destroy()
            // The network type is set before the app starts, so the app's first check already sees
            // Wi-Fi or mobile data.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
            TempDataSingleton.apply { items = emptyList(); useIntro = true; useWifiOnly = false; wifiConnected = false; cellularConnected = false }
            earlier = AccountSteps.startApp(wifiOnly = true, intro = true)
            return earlier!!.get().also { StandIns.later(4000) }
        }
        // A list whose adapter is not set yet counts as 0 rows.
        fun children(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.destitute_recycler).adapter?.itemCount ?: 0
        fun intro(activity: MainActivity) = shadowOf(activity).nextStartedActivity?.component?.className == IntroSliderActivity::class.java.name
        val wifiOnly = "Загрузка разрешена только по Wi-Fi. Подключитесь к Wi-Fi или измените настройку"

        val onMobile = startOn(ConnectivityManager.TYPE_MOBILE)
        // On mobile data with the Wi-Fi switch on, nothing is loaded, the refusal message shows,
        // and the intro is not started either.
        assertEquals(0, children(onMobile))
        val shownOnMobile = AccountSteps.shown(onMobile)
        assertTrue(shownOnMobile.toString(), wifiOnly in shownOnMobile)
        assertTrue(TempDataSingleton.items.isEmpty())
        assertFalse(intro(onMobile))

        val onWifi = startOn(ConnectivityManager.TYPE_WIFI)
        StandIns.idleUntil { children(onWifi) > 0 }
        assertFalse(wifiOnly in AccountSteps.shown(onWifi))
        assertTrue(TempDataSingleton.items.isNotEmpty())
        assertTrue(intro(onWifi))
    }
}
