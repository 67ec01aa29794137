/*
 * Selects drawer items on MainActivity and checks where each one leads. Three items open the
 * external page destination, with a URL built from their page name and the item's title in the
 * toolbar. Feedback starts a mail intent.
 */
package org.valtevan.mobileapp.android.screens

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns

/** J16: the drawer's pages open in the in-app page with their title; feedback writes a mail. */
@RunWith(RobolectricTestRunner::class)
class J16_DrawerPagesTest {
    @Test
    fun j16_drawerPagesAndFeedbackMail() {
        StandIns.pointAppAtThisMachine()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.navigationView).menu
        // Each item is paired with the page name expected in its URL, for example faq for the FAQ
        // item, and the query hides the page's header and footer.
        for ((item, page) in listOf(R.id.menuItemUs to "about", R.id.menuItemFAQ to "faq", R.id.menuItemGetHelp to "gethelp")) {
            main.onNavigationItemSelected(menu.findItem(item))
            StandIns.idleUntil(500)
            assertEquals(R.id.nav_external, main.navController.currentDestination?.id)
            val args = main.navController.currentBackStackEntry!!.arguments!!
            assertEquals("https://charity.example/app/$page?hideHeader=true&hideFooter=true", args.getString("externalUrl"))
            assertEquals(menu.findItem(item).title.toString(), main.findViewById<MaterialToolbar>(R.id.toolbar).title.toString())
        }

        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        // A mail activity that handles ACTION_SENDTO with the mailto scheme is registered so the
        // intent has something to resolve to. clearNextStartedActivities drops whatever the loop
        // started, so nextStartedActivity is the feedback intent.
        shadowOf(main.packageManager).addActivityIfNotPresent(mail)
        shadowOf(main.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto"); addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(main).clearNextStartedActivities()
        main.onNavigationItemSelected(menu.findItem(R.id.menuItemFeedback))
        val sent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        assertEquals(listOf("feedback@charity.example"), sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
