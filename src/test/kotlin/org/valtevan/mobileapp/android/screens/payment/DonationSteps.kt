package org.valtevan.mobileapp.android.screens.payment

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.preference.PreferenceManager
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.leinardi.android.speeddial.SpeedDialView
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.helpers.PickerEntity
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.network.SSO.SSOApiClient
import org.valtevan.mobileapp.android.network.Valtevan.ValtevanApiClient
import org.valtevan.mobileapp.android.network.Valtevan.response.donations.DonationsTargetsResponse
import org.valtevan.mobileapp.android.screens.personal.Personal

/** Steps of the donation tests: the app started against the stand-ins, driven as a payer. */
object DonationSteps {
    /**
     * Set only by start; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activity: MainActivity

    /** Starts the app with the network up and, if [logIn], anna logged in by the sign-in server. */
    fun start(logIn: Boolean = true): MainActivity {
        // This system property outlives the test, so finish clears it.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        StandIns.pointAppAtThisMachine()
        // Clears the selection, the several-children bundle and the monthly flags that an earlier
        // test may have left in the singleton.
        TempDataSingleton.selectionTracker = null
        TempDataSingleton.multipayBundle = null
        TempDataSingleton.isMulti = false
        TempDataSingleton.isRegular = false
        // commit writes synchronously, so the activity built next already reads the intro as off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("prefs_intro_switch", false).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.destitute_recycler)
        StandIns.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Each connectivity callback the app registered during setup is told that a network is
        // available; before setup there would be none to call.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        if (logIn) {
            // The failure callback is empty, so a failed login shows up only as the wait below
            // never being satisfied.
            SSOApiClient().doLogin("anna@charity.example", "anna2024", { Personal.onLoginSuccess(it) }, { })
            StandIns.idleUntil { Personal.isLoggedIn() }
        }
        return activity
    }

    /** Puts back what the tests change in shared state. */
    fun finish() {
        System.clearProperty("robolectric.useRealSpinnerSelection")
        StandIns.server.approvePayments = false
        StandIns.server.threeDsRequired = false
        // With no wallet result set, a later Google Pay tap acts as a cancel, which J8 relies on.
        PaymentsClient.paymentData = null
        TempDataSingleton.user = null
        TempDataSingleton.publicToken = ""
    }

    /**
     * T comes from the call site and the cast is unchecked, so a wrong type fails only where the
     * view is used.
     */
    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun shown(): List<String> = StandIns.texts(activity.window.decorView).map { it.replace("\u00a0", " ") }

    /** Taps the speed dial: its [item], or else its main button (twice if the first tap opens it). */
    fun tapFab(item: Int? = null) {
        val fab = view<SpeedDialView>(R.id.main_fab)
        if (item != null) {
            // The menu is opened without animation, and the item's view is a group whose
            // FloatingActionButton child takes the click.
            fab.open(false)
            StandIns.idleUntil(200)
            activity.findViewById<ViewGroup>(item).children.first { it is FloatingActionButton }.performClick()
        } else {
            fab.mainFab.performClick()
            if (fab.isOpen) fab.mainFab.performClick()
        }
        // Lets work posted by the tap run before the caller checks the result.
        StandIns.later()
    }

    fun waitFor(destination: Int) {
        // Entry names are compared rather than raw ids, so a failure message shows readable
        // destination names.
        StandIns.idleUntil { activity.navController.currentDestination?.id == destination }
        StandIns.later()
        assertEquals(activity.resources.getResourceEntryName(destination),
            activity.navController.currentDestination?.id?.let { activity.resources.getResourceEntryName(it) })
    }

    /** The recipients [spinnerId] lists, once they have come. */
    fun recipients(spinnerId: Int): List<String> {
        // More than one entry is required, so a spinner that has only a placeholder entry is not
        // yet taken as loaded.
        StandIns.idleUntil { (activity.findViewById<Spinner?>(spinnerId)?.adapter?.count ?: 0) > 1 }
        val adapter = view<Spinner>(spinnerId).adapter
        return (0 until adapter.count).map { adapter.getItem(it).toString() }
    }

    /** Waits for the recipients in [spinnerId] and chooses the one named [name]. */
    fun choose(spinnerId: Int, name: String): PickerEntity {
        // indexOf gives -1 for an unknown name, and the check turns that into a clear failure.
        val index = recipients(spinnerId).indexOf(name).also { check(it >= 0) { "no recipient $name" } }
        val spinner = view<Spinner>(spinnerId)
        spinner.setSelection(index)
        // isPayableInitialized is checked first so that currentPayable is never read before the
        // app has set it.
        StandIns.idleUntil { TempDataSingleton.isPayableInitialized() && TempDataSingleton.currentPayable.title == name }
        // Callers such as J7 use the returned entity's id and what the child still needs.
        return spinner.adapter.getItem(index) as PickerEntity
    }

    /** What each child still needs, as the app's API answers it now. */
    fun stillNeeded(): Map<Int, Int> {
        var targets: DonationsTargetsResponse? = null
        // The API is called directly, bypassing the UI, so the figures come from the server's
        // state.
        ValtevanApiClient().getDonationsTargets({ targets = it }, { })
        StandIns.idleUntil { targets != null }
        // Groups' letters are flattened into an id-to-need map; a null groups or id throws, and
        // for a duplicate id the last one wins.
        return targets!!.groups!!.flatMap { it.letters.orEmpty() }.associate { it.id!! to it.notEnoughMoney }
    }

    /** The linked cards' rows of [listId], once shown. */
    fun cards(listId: Int): RecyclerView = view<RecyclerView>(listId).also { list ->
        StandIns.idleUntil { list.childCount > 1 }
    }
}

/** A gateway in place of the stand-in's: it keeps each charge it is sent and declines it. */
class RecordingGateway : AutoCloseable {
    /**
     * A copy-on-write list is used because the server thread adds charges while the test thread
     * reads them.
     */
    val charges = CopyOnWriteArrayList<JsonObject>()
    /**
     * Port 0 binds a free ephemeral port on loopback, and a backlog of 0 uses the system default.
     */
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            charges.add(JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject)
            // The decline carries a card-holder message, which J8 expects to see on the failure
            // screen.
            val bytes = """{"success":false,"message":"Отклонено","transaction":{"cardHolderMessage":"Отклонено шлюзом"}}"""
                .toByteArray(Charsets.UTF_8)
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            // The length is the byte count, not the character count, since the Cyrillic text takes
            // more than one byte per character in UTF-8.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        // The server is started inside the initializer, so the init block below already sees the
        // bound port.
        start()
    }

    init {
        // Property initializers run before this block, so http is set when its port is read.
        System.setProperty("valtevan.gateway.url", "http://127.0.0.1:${http.address.port}/")
    }

    override fun close() {
        // A delay of 0 stops the server without waiting for exchanges in progress.
        http.stop(0)
        System.setProperty("valtevan.gateway.url", StandIns.server.gatewayUrl)
    }
}
