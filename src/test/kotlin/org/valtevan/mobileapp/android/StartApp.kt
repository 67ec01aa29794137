package org.valtevan.mobileapp.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.valtevan.mobileapp.android.adapter.DestituteCellAdapter
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.network.SSO.SSOApiClient
import org.valtevan.mobileapp.android.screens.payment.DonationSteps
import org.valtevan.mobileapp.android.screens.personal.Personal

/**
 * Not a test: starts the stand-in servers and the app (MainActivity under Robolectric), opens its
 * screens, saves a picture of each under target/screens/ and prints the texts on it.
 * Run with `./build.sh -Pstart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {
    /**
     * The directory is made when the class is constructed, so every show call can write into it; a
     * repeated name overwrites the earlier picture.
     */
    private val screens = File("target/screens").apply { mkdirs() }

    private fun show(name: String, root: View) {
        // Gives the main looper 1.5 s so pending answers and posts land before the picture is
        // taken.
        StandIns.idleUntil(1500)
        // Width and height are raised to at least 1 because createBitmap rejects a zero size,
        // which a view not yet laid out would give.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(screens, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name (target/screens/$name.png)")
        // texts skips views that are not VISIBLE and blank strings, so the printout lists only
        // what is on screen.
        StandIns.texts(root).forEach { println("   $it") }
    }

    @Test
    fun start() {
        StandIns.pointAppAtThisMachine()
        println("stand-in servers: ${StandIns.server.apiUrl} ${StandIns.server.ssoUrl} ${StandIns.server.gatewayUrl}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        StandIns.idleUntil(3000)
        show("01-main", root)
        // Passing false opens the drawer without animation, so it is fully open when the next
        // picture is drawn.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        show("02-drawer", root)
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START, false)

        val list = activity.findViewById<RecyclerView>(R.id.destitute_recycler)
        // The click is retried on each pass until navigation reaches the details screen.
        // findViewHolderForAdapterPosition returns null until the list has loaded and laid out its
        // row at position 1.
        StandIns.idleUntil {
            list.findViewHolderForAdapterPosition(1)?.itemView?.performClick()
            activity.navController.currentDestination?.id == R.id.destituteDetailsFragment
        }
        StandIns.idleUntil(2500)
        show("03-details", root)

        // This local list hides the screens directory field inside start; show still writes into
        // the field.
        val screens = listOf(
            "04-amount" to R.id.action_global_amount,
            "05-pay-systems" to R.id.action_global_donate,
            "06-login" to R.id.action_global_personal,
            "07-settings" to R.id.action_global_settings,
            "08-about" to R.id.action_global_about
        )
        for ((name, action) in screens) {
            // Every destination gets the same argument bundle, with amount 500.
            activity.navController.navigate(action, Bundle().apply { putInt("amount", 500) })
            show(name, root)
        }

        // Donations: a logged-in payer's linked cards, a declined charge, 3-D Secure, several children
        DonationSteps.activity = activity
        activity.navController.navigate(R.id.action_global_destitutes)
        // A failed login is ignored here, so the wait below simply runs out after its 5000 ms.
        SSOApiClient().doLogin("anna@charity.example", "anna2024", { Personal.onLoginSuccess(it) }, { })
        StandIns.idleUntil { Personal.isLoggedIn() }
        DonationSteps.tapFab()
        DonationSteps.waitFor(R.id.donation_abstract)
        // The first linked card is pictured before it is clicked, and the run then waits for the
        // payment failure screen.
        DonationSteps.cards(R.id.fragment_amount_linkedcard_list).getChildAt(0).let { show("10-amount-linked-cards", root); it.performClick() }
        DonationSteps.waitFor(R.id.paymentFailFragment)
        show("11-payment-declined", root)
        activity.findViewById<Button>(R.id.payment_more_button).performClick()
        DonationSteps.waitFor(R.id.donation_abstract)
        // The switch is set before the second card is tapped so that charge brings up a dialog. It
        // is turned off again once the failure screen is reached, so the multi-child payment below
        // runs without it.
        StandIns.server.threeDsRequired = true
        DonationSteps.cards(R.id.fragment_amount_linkedcard_list).getChildAt(1).performClick()
        StandIns.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog has its own window, so its decor view is drawn rather than the activity's.
        show("12-3ds", ShadowDialog.getLatestDialog().window!!.decorView)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        DonationSteps.waitFor(R.id.paymentFailFragment)
        StandIns.server.threeDsRequired = false
        activity.navController.navigate(R.id.action_global_destitutes)
        DonationSteps.waitFor(R.id.mainFragment)
        val children = activity.findViewById<RecyclerView>(R.id.destitute_recycler).adapter as DestituteCellAdapter
        (0..2).forEach { TempDataSingleton.selectionTracker!!.select(children.getItem(it)) }
        DonationSteps.tapFab()
        DonationSteps.waitFor(R.id.multipayFragment)
        show("13-multipay", root)

        // peekNextStartedActivityForResult leaves the request queued; if the main screen never
        // asked for the intro, no intro picture is saved.
        shadowOf(activity).peekNextStartedActivityForResult()?.intent?.let { introIntent ->
            val intro = Robolectric.buildActivity(IntroSliderActivity::class.java, introIntent).setup().get()
            show("09-intro", intro.window.decorView)
        }
    }
}
