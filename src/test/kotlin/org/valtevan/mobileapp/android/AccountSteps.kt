package org.valtevan.mobileapp.android

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.model.AppInfo
import org.valtevan.mobileapp.android.model.ValtevanDatabase

/** Steps of the account tests: the app started with nobody logged in (or a kept token), its drawer and screens. */
object AccountSteps {
    /** Forgets the logged-in user, the stored public token, any Firebase account and the snackbars left by another test. */
    fun reset() {
        TempDataSingleton.user = null
        TempDataSingleton.publicToken = ""
        FirebaseAuth.account = null
        FirebaseAuth.getInstance().signOut()
        ValtevanDatabase.Companion::class.java.declaringClass.getDeclaredField("instance")
            .apply { isAccessible = true }.set(null, null)
        RuntimeEnvironment.getApplication().deleteDatabase("valtevan")
        StandIns.forgetSnackbars()
    }

    /** Starts MainActivity against the stand-in servers, intro off unless [intro], nobody logged in or [storedToken] kept from before. */
    fun startApp(intent: Intent? = null, storedToken: String? = null, wifiOnly: Boolean = false, intro: Boolean = false): ActivityController<MainActivity> {
        reset()
        if (storedToken != null) StandIns.onIo { db().appInfoDao().insertOrUpdateAppinfoValue(AppInfo(null, "publicToken", storedToken)) }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .clear().putBoolean("prefs_intro_switch", intro).putBoolean("prefs_wifi_switch", wifiOnly).commit()
        StandIns.pointAppAtThisMachine()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    fun db(): ValtevanDatabase = ValtevanDatabase.getInstance(RuntimeEnvironment.getApplication())!!

    /** Taps a drawer item, as the user does. */
    fun drawer(activity: MainActivity, itemId: Int) {
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(itemId, 0)
        StandIns.idleUntil(300)
    }

    fun front(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun header(activity: MainActivity): View = activity.findViewById<NavigationView>(R.id.navigationView).getHeaderView(0)

    /** The drawer header shows a logged-in user: not the guest's "Войти", and the exit icon. */
    fun showsUser(activity: MainActivity): Boolean =
        "Войти" !in StandIns.texts(header(activity)) && header(activity).findViewById<View>(R.id.sidemenu_exit).visibility == View.VISIBLE

    fun shown(activity: MainActivity): List<String> = StandIns.texts(activity.window.decorView)
}
