/*
 * Hosts the app's one main screen: it builds the toolbar, navigation drawer, speed-dial donation
 * button, pull-to-refresh and search around a NavHostFragment, and routes results from Google One
 * Tap, Odnoklassniki and VK sign-in, QR scans, Google Pay and card 3-D Secure to whichever
 * fragment is in front. Cross-screen state lives in TempDataSingleton (selection tracker,
 * multi-pay flag, network flags, user, stories), which this activity both reads and writes.
 * onCreate sets up clients, result launchers, navigation and listeners in a fixed order. onResume
 * registers the preference listener and starts shake detection, both undone in onPause, and
 * rechecks the intent for a mail link. Fragments shape this shared chrome through the public
 * setters and control methods, and most branches here choose by the type of
 * getForegroundFragment().
 */
package org.valtevan.mobileapp.android

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.preference.PreferenceManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bugfender.sdk.Bugfender
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.squareup.seismic.ShakeDetector
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.superapp.bridges.superappApi

import io.reactivex.rxjava3.disposables.Disposable

import java.math.BigInteger
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import org.valtevan.mobileapp.android.adapter.DestituteCellAdapter
import org.valtevan.mobileapp.android.helpers.Rumble
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.helpers.Util
import org.valtevan.mobileapp.android.helpers.signin.SignInApple
import org.valtevan.mobileapp.android.helpers.signin.SignInGoogle
import org.valtevan.mobileapp.android.model.ValtevanDatabase
import org.valtevan.mobileapp.android.network.QuasaVia.QuasaViaApiClient
import org.valtevan.mobileapp.android.network.QuasaVia.request.ThreeDSRequest
import org.valtevan.mobileapp.android.network.QuasaVia.response.ChargeResponse
import org.valtevan.mobileapp.android.network.QuasaVia.response.ExtendedInfo
import org.valtevan.mobileapp.android.network.Valtevan.ValtevanApiClient
import org.valtevan.mobileapp.android.network.Valtevan.response.donations.CardPaymentsSummaryResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.startup.StoriesResponse
import org.valtevan.mobileapp.android.network.SSO.SSOApiClient
import org.valtevan.mobileapp.android.network.SSO.SignInData
import org.valtevan.mobileapp.android.network.SSO.response.ConfirmCreateUserResponse
import org.valtevan.mobileapp.android.network.SSO.response.LoginResponse
import org.valtevan.mobileapp.android.screens.destitutes.DestituteListFragment
import org.valtevan.mobileapp.android.screens.destitutes.DetailsFragment
import org.valtevan.mobileapp.android.screens.payment.AmountFragment
import org.valtevan.mobileapp.android.screens.payment.MultipayFragment
import org.valtevan.mobileapp.android.screens.payment.PaymentSuccessFragment
import org.valtevan.mobileapp.android.screens.payment.PaysystemsFragment
import org.valtevan.mobileapp.android.screens.personal.LoginFragment
import org.valtevan.mobileapp.android.screens.personal.Personal

import ru.quasavia.sdk.api.models.QuasaviaTransaction
import ru.quasavia.sdk.api.models.QuasaviaTransactionResponse
import ru.quasavia.sdk.ui.dialogs.ThreeDsDialogFragment
import ru.ok.android.sdk.ContextOkListener
import ru.ok.android.sdk.Odnoklassniki
import ru.ok.android.sdk.util.OkAuthType

/**
 * The activity is itself the drawer's item listener, set in setupNavigation, and it takes the 3-D
 * Secure dialog's two callbacks; preference changes are handled by the separate mPrefsListener
 * that onResume registers.
 */
class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    ThreeDsDialogFragment.ThreeDSDialogListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    ShakeDetector.Listener {
    companion object {
        internal val TAG = this::class.java.simpleName
    }

    /**
     * Set in setupNavigation during onCreate; public so fragments can navigate through the
     * activity, and every navigation in this class goes through it.
     */
    lateinit var navController: NavController
    private var screenAlreadyShown = false
    /**
     * Holds the current VK user-info subscription, so each new VK auth can cancel the lookup still
     * pending from the previous one.
     */
    private var disposable: Disposable? = null

    /**
     * Created in onCreate from the application context; used only to post the 3-D Secure answer,
     * which is skipped while it is null.
     */
    private var cpClient: QuasaViaApiClient? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * The contextual bar shown while items are selected; onDestroyActionMode sets it back to null,
     * so null means no bar is up and setupSelectionControls will start a new one.
     */
    private var actionMode: ActionMode? = null
    private var actionModeCallback: ActionMode.Callback? = null

    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Set in onCreate; its current user is forwarded to the SSO backend at startup and again after
     * a One Tap ID-token sign-in.
     */
    private lateinit var mAuth: FirebaseAuth

    /**
     * Holds the menu from the latest onCreateOptionsMenu.
     */
    private var mMenu: Menu? = null
    /**
     * Screen switches written by fragments; share and search take effect on the next
     * invalidateOptionsMenu, the FAB switch on the next updateFabVisibility, and onResume
     * recomputes the FAB switch from the screen in front.
     */
    private var mSharingEnabled = false
    private var mSearchEnabled = false
    private var mFabEnabled = true

    /**
     * Lets updateTopHeader skip the logged-out snackbar on its first signed-out redraw, so only a
     * later switch to signed-out shows it.
     */
    private var mFirstTime = true
    /**
     * Both clients exist as soon as the activity object does, before onCreate's first calls;
     * ssoClient serves mail confirmation, social sign-in and public-token login, rfClient the
     * stories and the card-payments summary.
     */
    private var ssoClient = SSOApiClient()
    private var rfClient = ValtevanApiClient()

    private lateinit var toolbar: Toolbar
    private lateinit var mAppBarLayout: AppBarLayout
    private lateinit var mCoordinatorLayout: CoordinatorLayout

    private lateinit var navigationView: NavigationView
    /**
     * Set in setupNavigation; onBackPressed and hideSideMenu use drawerLayout and must not run
     * before it.
     */
    private lateinit var drawerLayout: DrawerLayout

    /**
     * The swipe layout is assigned in initSwipeRefresh. This class never assigns
     * destituteListAdapter, yet the search box filters it on every keystroke, so whoever owns the
     * list must set it before the user types.
     */
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var destituteListAdapter: DestituteCellAdapter

    /**
     * mSharedPrefs is the default preference store, read in onCreate and again in each onStart;
     * mPrefsListener mirrors two switches into TempDataSingleton while the activity is resumed.
     */
    private lateinit var mSharedPrefs: SharedPreferences
    private lateinit var mPrefsListener: SharedPreferences.OnSharedPreferenceChangeListener

    /**
     * Both built in onCreate and used by beginFBSignIn, signOutWithGoogle and the One Tap branch
     * of onActivityResult.
     */
    private lateinit var oneTapClient: SignInClient
    private lateinit var signInRequest: BeginSignInRequest

    /**
     * The detector is started with this sensor manager in onResume and stopped in onPause, so
     * shakes count only while the activity is in front.
     */
    private var mSensorManager: SensorManager? = null
    private var mShakeDetector: ShakeDetector? = null

    /**
     * Looked up on first use, so it must not be read before setContentView in onCreate.
     */
    private val speedDialView: SpeedDialView by lazy { findViewById(R.id.main_fab) }

    private val mProviderApple = SignInApple.provider

    /**
     * Both are registered in onCreate, before the activity starts, as the Activity Result API
     * requires; doQRScan launches the first and doIntro the second.
     */
    lateinit var mRegisteredResultQR: ActivityResultLauncher<Intent>
    lateinit var mRegisteredResultIntro: ActivityResultLauncher<Intent>

    /**
     * Added to VkClientAuthLib at the end of onCreate and removed in onDestroy. After a VK sign-in
     * it asks for the short profile of the returned uid and shows it or the request's error in a
     * long toast.
     */
    private val vkAuthCallback = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) {
            // Disposing first means only the newest sign-in's lookup can still reach its toast.
            disposable?.dispose()

            disposable = superappApi.users.sendGetUsersShortInfo(listOf(authResult.uid)).subscribe(
                { users ->
                    if (users.isNotEmpty()) {
                        // Only the first user of the answer is shown, as id, first name and last
                        // name; an empty answer gets the no-users toast.
                        val user = users[0]
                        Toast.makeText(
                            this@MainActivity,
                            "${user.id} ${user.firstName} ${user.lastName}",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(this@MainActivity, "No users found!", Toast.LENGTH_LONG)
                            .show()
                    }
                },
                { e ->
                    Toast.makeText(
                        this@MainActivity,
                        e.message ?: "Unknown error (${e.javaClass})",
                        Toast.LENGTH_LONG
                    ).show()
                }
            )
        }
    }

    /**
     * Plain setters: unlike setupToolbarControls they neither rebuild the menu nor update the FAB,
     * so a change waits for the next invalidateOptionsMenu or updateFabVisibility.
     */
    fun setMSharingEnabled(mSharingEnabled: Boolean) {
        this.mSharingEnabled = mSharingEnabled
    }

    fun setMSearchEnabled(mSearchEnabled: Boolean) {
        this.mSearchEnabled = mSearchEnabled
    }

    fun setMFabEnabled(mFabEnabled: Boolean) {
        this.mFabEnabled = mFabEnabled
    }

    /**
     * The action mode callback passes null here when the bar closes.
     */
    fun setActionMode(actionMode: ActionMode?) {
        this.actionMode = actionMode
    }

    fun setMGoogleSignInClient(mGoogleSignInClient: GoogleSignInClient?) {
        this.mGoogleSignInClient = mGoogleSignInClient
    }

    /**
     * Uses the lateinit swipe layout, so it may only be called after initSwipeRefresh has run in
     * onCreate.
     */
    fun refreshSetEnabled(isEnabled: Boolean) {
        mSwipeRefreshLayout.isEnabled = isEnabled
    }

    fun installAppBackground() {
        // The scroll view is looked up on each call and left alone when the current layout does
        // not hold it.
        if (findViewById<NestedScrollView>(R.id.nestedScrollView2) != null) {
            findViewById<NestedScrollView>(R.id.nestedScrollView2).background =
                ContextCompat.getDrawable(this, R.drawable.bg_hero)
        }
    }

    /**
     * Removes the background that installAppBackground sets, under the same presence check.
     */
    fun clearAppBackground() {
        if (findViewById<NestedScrollView>(R.id.nestedScrollView2) != null) {
            findViewById<NestedScrollView>(R.id.nestedScrollView2).background = null
        }
    }

    fun removeFragment() {
        try {
            // A global action is reachable from any destination of the graph, so this needs no
            // knowledge of which screen is in front.
            navController.navigate(
                R.id.action_global_pop_from_back_stack
            )
        } catch (e: Exception) {
            // Navigation errors are logged with their full stack trace and not rethrown.
            Bugfender.w(TAG, "removeFragment error: ${e.stackTraceToString()}")
        }
    }

    /**
     * Back first hides the progress bar, then closes an open drawer; with the drawer shut, the
     * payment success screen goes to the list through a global action in place of the default pop,
     * and every other screen gets default back handling.
     */
    override fun onBackPressed() {
        Bugfender.i("SYSTEM", "Back button pressed")
        findViewById<ProgressBar>(R.id.destitute_progress).setEnabled(false)
        findViewById<ProgressBar>(R.id.destitute_progress)?.setVisibility(View.GONE)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            hideSideMenu()
        } else {
            if (getForegroundFragment() is PaymentSuccessFragment) {
                navController.navigate(
                    R.id.action_global_destitutes
                )
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Hides the progress bar whenever fragments resume; the safe calls skip it when the layout
     * lacks the view.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        findViewById<ProgressBar>(R.id.destitute_progress)?.setEnabled(false)
        findViewById<ProgressBar>(R.id.destitute_progress)?.setVisibility( View.GONE)
    }

    fun signOutWithGoogle(): Task<Void> {
        // Returns the sign-out task so the caller can wait for it or react to its result.
        return oneTapClient.signOut()
    }

    fun signInWithApple() {
        try {
            // The activity, the provider and the SSO client go to SignInApple; an exception thrown
            // while starting is shown as an alert carrying its message.
            SignInApple.signIn(this, mProviderApple, ssoClient)
        } catch (e: Exception) {
            showAlert(e.message)
        }
    }

    /**
     * Created in onCreate; signInWithOK before that would hit the uninitialized lateinit.
     */
    private lateinit var ok: Odnoklassniki
    /**
     * Opens Odnoklassniki authorization with any auth type; the answer comes back through
     * onActivityResult, where isActivityRequestOAuth routes it to the handler that signs in to SSO
     * with the token.
     */
    fun signInWithOK() {
        ok.requestAuthorization(
            this,
            "okauth://ok<OK_APP_ID>",
            OkAuthType.ANY,
            "VALUABLE_ACCESS"
        )
    }

    private val mAppInfoViewModel by lazy {
        AppInfoViewModelInitializer()
    }

    private fun updateFabVisibility() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        if (mFabEnabled) {
            findViewById<SpeedDialView>(R.id.main_fab).visibility = View.VISIBLE
        } else if (!mFabEnabled) {
            findViewById<SpeedDialView>(R.id.main_fab).visibility = View.INVISIBLE
        }
    }

    private fun startActionMode() {
        // A new callback is built on each start, and actionMode stays null when no callback
        // exists.
        Log.i(TAG, "START ACTION MODE")
        setupCallback()
        actionMode = actionModeCallback?.let { startSupportActionMode(it) }
    }

    fun stopActionMode() {
        Log.i(TAG, "STOP ACTION MODE")
        // finish() leads to onDestroyActionMode, which sets actionMode to null and clears the
        // selection unless the multipay screen is in front.
        actionMode?.finish()
    }

    private fun updateContextualBar(selectedItemCount: Int) {
        // With 3 selected items the title reads the Russian "Выбрано: 3"; nothing changes when no
        // bar is up.
        actionMode?.title = "Выбрано: $selectedItemCount"
    }

    /**
     * Starts Google One Tap with the request built in onCreate; on success the returned pending
     * intent is launched, and its result reaches onActivityResult under request code 777. A
     * failure, such as no eligible Google account, only shows a toast.
     */
    fun beginFBSignIn() {
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(this) { result ->
                try {
                    // Request code 777 is the one onActivityResult matches for One Tap; the null
                    // fill-in intent and zero flags launch the sender unchanged.
                    startIntentSenderForResult(
                        result.pendingIntent.intentSender, 777,
                        null, 0, 0, 0, null
                    )
                } catch (e: IntentSender.SendIntentException) {
                    // A launch failure is only logged; the user sees no message.
                    Log.e(TAG, "Couldn't start One Tap UI: ${e.localizedMessage}")
                }
            }
            .addOnFailureListener(this) { e ->
                // No Google Accounts found. Just continue presenting the signed-out UI.
                Toast.makeText(this, R.string.login_no_google_account, Toast.LENGTH_LONG)
                    .show()
            }
    }

    /**
     * Order matters here: locale before any view is inflated, result launchers before the activity
     * starts, the layout before every view lookup, and the stored switches before the first
     * stories request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Bugfender.i("START", "Activity onCreate")
        // The client is kept for the whole life of the activity and used when a 3-D Secure answer
        // arrives.
        cpClient = QuasaViaApiClient(applicationContext)

        // Read later by the startup log line and the feedback mail subject.
        TempDataSingleton.fullVersionString = "3.69.2.50151"

        // Must come before setContentView so the inflated layout and later getString calls use
        // Russian resources.
        setAppLocale("ru")

        // Obtain the FirebaseAnalytics instance
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Stored in TempDataSingleton so code without an activity reference can reach the
        // analytics instance.
        TempDataSingleton.gaTracker = firebaseAnalytics

        // Initialize Firebase Auth
        screenAlreadyShown = true

        mAuth = FirebaseAuth.getInstance()
        val currentUser = mAuth.currentUser
        // A user still signed in to Firebase from an earlier run is handed to the SSO backend at
        // once, without showing any sign-in UI.
        if (currentUser != null) {
            Log.i(TAG, "current user $currentUser")
            SignInGoogle.ssoAuthFirebase(this, currentUser, ssoClient)
        }

        oneTapClient = Identity.getSignInClient(this)
        // The One Tap request accepts both saved passwords and Google ID tokens, lists only
        // accounts already used to sign in, and allows automatic selection.
        signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    // Your server's client ID, not your Android client ID.
                    .setServerClientId("<GOOGLE_SERVER_CLIENT_ID>")
                    // Only show accounts previously used to sign in.
                    .setFilterByAuthorizedAccounts(true)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()

        // The Odnoklassniki SDK instance with the app's credentials; signInWithOK uses it, and the
        // result check in onActivityResult looks it up with Odnoklassniki.of.
        ok = Odnoklassniki(
            this,
            "<OK_APP_ID>",
            "<OK_APP_KEY>"
        )

        // Only used to start the scanner; its callback does nothing but log.
        mRegisteredResultQR =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                Log.e(TAG, "should not be here")
            }
        // The intro slider's result goes to onActivityResultIntro, which can open the details of
        // an item chosen in the slider.
        mRegisteredResultIntro =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onActivityResultIntro(result)
            }

        // Also called from onResume, which sees a link that onNewIntent hands over while the app
        // runs. Each link is handled once.
        interceptMailLink()

        // Every view lookup below, including setupNavigation's toolbar and nav host, depends on
        // this layout being set first.
        setContentView(R.layout.activity_main)
        // Creates navController, which the footer listener, the speed dial and later callbacks
        // navigate with.
        setupNavigation()
        // Requests a menu rebuild so onCreateOptionsMenu applies the current share and search
        // switches.
        invalidateOptionsMenu()

        ViewCompat.setNestedScrollingEnabled(findViewById<NestedScrollView>(R.id.nestedScrollView2), false)
        // Only builds the listener; onResume registers it and onPause unregisters it.
        setupPrefsListener()
        // Registers the network callback and fills the Wi-Fi and cellular flags right away, before
        // any network event arrives.
        initNetworkChecker()

        // loading Card Payments summary
        rfClient.getCardPaymentsSummary(
            ::onCardSummaryLoaded,
            ::onCardSummaryError
        )

        // Gives Personal this activity and the database, then loads the stored user profile.
        setupLK()

        // The drawer footer closes the drawer and opens the about screen.
        findViewById<ConstraintLayout>(R.id.menu_footer).setOnClickListener {
            hideSideMenu()
            navController.navigate(R.id.action_global_about)
        }

        // A restart from saved state skips the preset amounts here; onResume calls
        // initSpeedDial(true) in either case.
        initSpeedDial(savedInstanceState == null)

        // log app version
        TempDataSingleton.logEvent("START_50151")

        // Must run before refreshSetEnabled, which reads the swipe layout this step assigns.
        initSwipeRefresh()

        // The detector built next is not started here; onResume starts it with this sensor
        // manager.
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mShakeDetector = ShakeDetector(object : ShakeDetector.Listener {
            override fun hearShake() {
                Log.d(TAG, "**** SHAKE ****")
                try {
                    // Acts only when items are selected and the list or details screen is in
                    // front; with no selection the shake is ignored.
                    if (TempDataSingleton.selectionTracker?.hasSelection() == true) {
                        val currentFragment = getForegroundFragment()
                        if (currentFragment is DetailsFragment || currentFragment is DestituteListFragment) {
                            TempDataSingleton.selectionTracker?.clearSelection()
                            // Multi-pay mode ends together with the selection, so a later FAB
                            // press opens the single amount screen.
                            TempDataSingleton.isMulti = false
                            if (currentFragment is DetailsFragment) {
                                // The details screen's check marks are cleared separately from the
                                // tracker.
                                currentFragment.clearCheckmarks()
                            }
                            // Vibration pattern: a 200 ms buzz, a 150 ms pause, a 100 ms buzz and
                            // a 150 ms pause, passed 1 for playing.
                            Rumble.makePattern()
                                .beat(200L)
                                .rest(150L)
                                .beat(100L)
                                .rest(150L)
                                .playPattern(1)
                        }
                    } else {
                        Log.d(TAG, "no-op")
                    }
                } catch (e: Exception) {
                    // Any error from the tracker or a fragment is logged as a warning and the
                    // shake is dropped.
                    Bugfender.w("UTIL", "shake error: ${e.localizedMessage}")
                }
            }
        })

        // Rumble initialization
        Rumble.init(applicationContext)
        // audio button's tap sentinel
        findViewById<ImageButton>(R.id.main_fab_audio).setOnTouchListener { view, motionEvent ->
            val currentFragment = getForegroundFragment()
            // Press and release are forwarded separately so the details screen can act for as long
            // as the button is held; ACTION_CANCEL counts as a release, so an interrupted touch
            // still ends playback.
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.d("zzz", "** * setOnTouchListener - pressed")
                    if (currentFragment is DetailsFragment) {
                        currentFragment.playButtonPressed()
                    }
                    // Calling performClick on press keeps the button's click and accessibility
                    // behaviour, since this listener consumes the touch.
                    view.performClick()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    Log.d("zzz", "** * setOnTouchListener - released")
                    if (currentFragment is DetailsFragment) {
                        currentFragment.playButtonReleased()
                    }
                }
                else -> {
                }
            }
            // Returning true consumes every event, so the button's own touch handling never runs.
            true
        }

        Bugfender.i("START", "App version ${TempDataSingleton.fullVersionString}")
        // The stored switches decide the first stories load, which comes before onStart reads them.
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Same keys and defaults as onStart and mPrefsListener: Wi-Fi only defaults to off, the
        // intro to on.
        TempDataSingleton.useWifiOnly = mSharedPrefs.getBoolean("prefs_wifi_switch", false)
        TempDataSingleton.useIntro = mSharedPrefs.getBoolean("prefs_intro_switch", true)
        // Requests stories; a non-empty answer can start the intro slider through doIntro.
        loadJSONStories()

        // Removed again in onDestroy, so the callback is registered exactly while the activity
        // exists.
        VkClientAuthLib.addAuthCallback(vkAuthCallback)
    }

    /**
     * Undoes onCreate's registrations: the VK auth callback and the network callback that
     * initNetworkChecker registered.
     */
    override fun onDestroy() {
        VkClientAuthLib.removeAuthCallback(vkAuthCallback)
        (applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    private fun loadJSONStories() {
        // When Util.canIUseCurrentNetwork is false no request is made, so TempDataSingleton.items
        // keeps its old value and no intro starts.
        if (Util.canIUseCurrentNetwork) {
            rfClient.getStories(::handleStoriesResponse, ::handleStoriesNetworkError)
        }
    }

    internal fun handleStoriesResponse(body: List<StoriesResponse>) {
        // The list is stored even when empty, so the drawer's intro item then does nothing; only a
        // non-empty answer goes on to doIntro.
        TempDataSingleton.items = body
        if (body.isNotEmpty()) {
            doIntro()
        }
    }

    /**
     * Reached from the drawer; unlike doIntro it ignores the intro switch and starts the slider
     * without a result launcher, so no chosen item comes back from it.
     */
    private fun showIntroSlider() {
        if (TempDataSingleton.items.isNotEmpty()) {
            val intent = Intent(this, IntroSliderActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    internal fun handleStoriesNetworkError(t: Throwable?) {
        // Only logged; the app runs on without stories.
        Bugfender.e("START", "handleNetworkError: ${t?.localizedMessage}")
    }

    /**
     * Pull-to-refresh is allowed on the list and details screens only while scrollY is below 200
     * px, so 150 enables it and 200 disables it; on every other screen the scroll listener turns
     * it off.
     */
    private fun initSwipeRefresh() {
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh)
        findViewById<NestedScrollView>(R.id.nestedScrollView2)
            ?.setOnScrollChangeListener { v, _, scrollY, _, _ ->
                getForegroundFragment()?.let { fragment ->
                    when (fragment) {
                        is org.valtevan.mobileapp.android.screens.destitutes.DestituteListFragment -> {
                            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled =
                                // enabled only near the top of the scroll view
                                if (scrollY >= 200) false else true
                        }
                        is DetailsFragment -> {
                            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled =
                                if (scrollY >= 200) false else true
                        }
                        else -> findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isEnabled =
                            false
                    }
                    return@setOnScrollChangeListener
                }
            }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
            ?.setOnRefreshListener {
                // Only the list screen refreshes, after dropping any selection; elsewhere the
                // spinner is switched off at once so it does not spin forever.
                getForegroundFragment()?.let { fragment ->
                    when (fragment) {
                        is DestituteListFragment -> {
                            TempDataSingleton.selectionTracker?.clearSelection()
                            fragment.refresh()
                        }
                        else -> {
                            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing =
                                false
                        }
                    }
                }
            }
        // The spinner cycles through these two theme colors.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setColorSchemeColors(
            resources.getColor(
                R.color.colorRF_red,
                theme
            ), resources.getColor(R.color.colorPrimary, theme)
        )
    }

    /**
     * Public so fragments can stop or show the refresh spinner around their own loads.
     */
    fun turnOffSwipeRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    fun turnOnSwipeRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
    }

    /**
     * Handles only ACTION_VIEW intents. A path ending in "confirm" sends its "c" query value to
     * the SSO confirmation call; a "logout" path and any other path are only logged.
     */
    private fun interceptMailLink() {
        if (intent?.action == Intent.ACTION_VIEW) {
            // Clearing the action marks the intent as used; without it every onResume would send
            // the same confirmation again.
            intent.action = null
            val data = intent?.data
            when (data?.lastPathSegment) {
                "confirm" -> {
                    // A missing "c" parameter sends an empty token; the answer arrives in
                    // confirmationOk or confirmationFail.
                    val tokenValue = data.getQueryParameter("c") ?: ""
                    this.ssoClient.confirmUser(
                        tokenValue,
                        ::confirmationOk,
                        ::confirmationFail
                    )
                }
                "logout" -> {
                    Log.d(TAG, "TODO logout here")
                }
                else -> {
                    Log.i(TAG, "${data?.host}")
                }
            }
        }
    }

    /** A link opened while the app runs (singleTask) comes here; onResume then handles it. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent() would still return the launch intent and the new link
        // would be missed.
        setIntent(intent)
    }

    /**
     * Runs again on each invalidateOptionsMenu, so item visibility is recomputed from the current
     * switches every time; the settings item always stays hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.options_menu, menu)
        mMenu = menu
        mMenu?.findItem(R.id.share_action)?.isVisible = mSharingEnabled
        mMenu?.findItem(R.id.search_button)?.isVisible = mSearchEnabled
        mMenu?.findItem(R.id.settings_action)?.isVisible = false

        // The search item must have a SearchView as its action view, or this cast throws.
        val mSearchView = mMenu?.findItem(R.id.search_button)?.actionView as SearchView
        mSearchView.imeOptions = EditorInfo.IME_ACTION_DONE
        mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; filtering
            // already happens on each text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Each change reruns the adapter's filter over the whole list with the new text,
            // including an empty text after the box is cleared.
            override fun onQueryTextChange(newText: String): Boolean {
                // filter the entire dataset
                destituteListAdapter.filter.filter(newText)
                return false
            }
        })

        // Makes sure a callback exists before the first selection; startActionMode builds a new
        // one anyway.
        if (actionModeCallback == null) {
            setupCallback()
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The contextual bar for multi-selection: its pay button starts multi-pay just like the FAB,
     * and closing the bar drops the selection except on the multipay screen, where it is kept.
     */
    private fun setupCallback() {
        actionModeCallback = object : ActionMode.Callback {

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                menuInflater.inflate(R.menu.contextual_action_bar, menu)
                // Returning true lets the bar appear.
                return true
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem?): Boolean {
                // Only the pay button is handled; any other item returns false.
                if (item?.itemId == R.id.pay_button) {
                    navigateToMultipayOrPaymentHub()
                    return true
                }
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                // false tells the bar its menu needs no update after creation.
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
                Log.i(TAG, "actionMode onDestroyActionMode")
                // Clearing the reference first lets setupSelectionControls start a new bar on the
                // next selection.
                setActionMode(null)

                getForegroundFragment()?.let { targetFragment ->
                    if (targetFragment !is MultipayFragment) {
                        Log.d("zzz", "Clear selection")
                        TempDataSingleton.selectionTracker?.clearSelection()
                    }
                    if (targetFragment is DetailsFragment) {
                        targetFragment.clearCheckmarks()
                    }
                }
            }
        }
    }

    private fun onActivityResultIntro(result: ActivityResult) {
        // Only RESULT_OK with a non-zero "destituteId" extra opens details, and only while the
        // list screen is in front; 0 is also the default when the extra is absent.
        if (result.resultCode == RESULT_OK) {
            result.data?.let {
                val destituteId = it.getIntExtra("destituteId", 0)
                if (destituteId != 0) {
                    getForegroundFragment().let { fragment ->
                        if (fragment is DestituteListFragment) {
                            fragment.navigateToDetails(destituteId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the host the scanner reported: two payment hosts open their URL in another
     * app, one bank host only gets an explanatory toast, the app's own host loads the item by id,
     * a null host is ignored and any other host gets an unsupported-URL toast.
     */
    private fun processQR(data: Intent) {
        when (data.getStringExtra("urlHostString")) {
            "qr.nspk.ru", "www.mos.ru" -> {
                // payment QR codes are opened by their own URL
                val urlString = data.getStringExtra("urlString")
                // A payment QR without its URL counts as failed and shows the QR error alert.
                if (urlString != null) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
                } else {
                    showAlert(
                        getString(R.string.qr_error)
                    )
                }
            }
            "www.sberbank.ru" -> {
                Toast.makeText(
                    this,
                    "Чтобы QR-коды Сбербанка работали, их нужно открывать в приложении Сбер",
                    Toast.LENGTH_LONG
                ).show()
            }
            "valtevan.ru" -> {
                // we successfully parsed QR scan
                val destituteId = data.getIntExtra("destituteId", -1)
                // -1 is the default when the extra is absent, so it stands for a scan without an
                // id. The lookup runs in a new Default-dispatcher scope, off the main thread, and
                // QrDestituteLoader gets the database, the id and this activity.
                if (destituteId != -1) {
                    // Launch coroutine and async db task
                    CoroutineScope(Dispatchers.Default + Job())
                        .launch(
                            block = QrDestituteLoader(
                                ValtevanDatabase.getInstance(Personal.activity),
                                destituteId,
                                this
                            )
                        )
                } else {
                    showAlert(getString(R.string.qr_error))
                }
            }
            null -> {
            }
            else -> {
                Toast.makeText(
                    this,
                    "URL не поддерживается. Отсканируйте QR-код с сайта CHARITY.EXAMPLE",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * QR results are recognised by the "requestCode" extra equal to 735, the value doQRScan puts
     * into its launch intent, not by the requestCode argument. That branch returns early. The 777
     * branch does not return, so its result still goes through the Odnoklassniki check below.
     * Other results reach super, which hands them to the registered result launchers (the intro's).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 991 is the Google Pay request code; its result never reaches the later checks or super.
        if (requestCode == 991) {
            onGooglePayResult(resultCode, data)
            return
        }
        // Besides the extra, RESULT_OK and non-null data are required; a cancelled scan falls
        // through to the One Tap and Odnoklassniki checks.
        if (resultCode == RESULT_OK && data != null && data.getIntExtra(
                "requestCode",
                0
            ) == 735
        ) {
            processQR(data)
            return
        } else if (requestCode == 777) {
            try {
                // Throws ApiException when the intent carries no credential, for example after the
                // dialog was closed; that lands in the catch below.
                val credential = oneTapClient.getSignInCredentialFromIntent(data)
                val idToken = credential.googleIdToken
                val username = credential.id
                val password = credential.password
                // An ID token wins over a saved password when both are present.
                when {
                    idToken != null -> {
                        // Got an ID token from Google. Use it to authenticate
                        // with your backend.
                        Log.d(TAG, "Got ID token.")
                        // Turns the Google ID token into a Firebase credential; after a successful
                        // Firebase sign-in the user goes to the SSO backend just as at startup.
                        val firebaseCredential = GoogleAuthProvider.getCredential(idToken, null)
                        mAuth.signInWithCredential(firebaseCredential)
                            .addOnCompleteListener(this) { task ->
                                if (task.isSuccessful) {
                                    // Sign in success, update UI with the signed-in user's information
                                    Log.d(TAG, "signInWithCredential:success")
                                    // The !! relies on a successful signInWithCredential having
                                    // set the current user.
                                    val user = mAuth.currentUser!!
                                    SignInGoogle.ssoAuthFirebase(this, user, ssoClient)
                                } else {
                                    // If sign in fails, log the error.
                                    Log.w(TAG, "signInWithCredential:failure", task.exception)
                                }
                            }
                    }
                    // A saved password is only logged; nothing signs in with it.
                    password != null -> {
                        // Got a saved username and password. Use them to authenticate
                        // with your backend.
                        Log.d(TAG, "Got password.")
                    }
                    else -> {
                        // Shouldn't happen.
                        Log.d(TAG, "No ID token or password!")
                    }
                }
            } catch (e: ApiException) {
                // Each failure code is only logged; the user sees no message.
                when (e.statusCode) {
                    CommonStatusCodes.CANCELED -> {
                        Log.d(TAG, "One-tap dialog was closed.")
                    }
                    CommonStatusCodes.NETWORK_ERROR -> {
                        Log.d(TAG, "One-tap encountered a network error.")
                    }
                    else -> {
                        Log.d(
                            TAG,
                            "Couldn't get credential from result. (" +
                                    e.localizedMessage + ")"
                        )
                    }
                }
            }
        }

        // Runs for every result that did not return above, including the One Tap one; an
        // Odnoklassniki auth result is handled here and never reaches super.
        if (Odnoklassniki.of(this).isActivityRequestOAuth(requestCode)) {
            // The first lambda receives the auth JSON on success; the other two show the cancel
            // and the error alert and log the SDK's text.
            Odnoklassniki.of(this).onAuthActivityResult(
                requestCode, resultCode, data,
                ContextOkListener(
                    this,
                    { _, json ->
                        try {
                            // A reply without "access_token" throws JSONException and is shown as
                            // an SSO sign-in alert.
                            val token = json.getString("access_token")
                            // The Odnoklassniki token goes in the third SignInData field with the
                            // provider name "odnoklassniki"; the SSO answer goes to
                            // onSSOSignInSuccess or onSSOSignInError.
                            this.ssoClient.signIn(
                                SignInData(
                                    "o@k", "", token, "", "odnoklassniki", "", "", "",
                                    ""
                                ), ::onSSOSignInSuccess,
                                ::onSSOSignInError
                            )
                        } catch (e: Exception) {
                            try {
                                val text = "SSO signIn exception: ${e.localizedMessage}"
                                Bugfender.e("SSO", text)
                                showAlert(text)
                            } catch (e: JSONException) {
                                showAlert(
                                    getString(R.string.error_auth) + ": " + e.localizedMessage
                                )
                                Bugfender.e(
                                    getString(R.string.social_login),
                                    "Odnoklassniki error: ${e.localizedMessage}"
                                )
                            }
                        }
                    },
                    { _, text ->
                        showAlert(getString(R.string.error_user_cancel))
                        Bugfender.e(
                            getString(R.string.social_login),
                            "Odnoklassniki user cancelled: $text"
                        )
                    },
                    { _, text ->
                        showAlert(getString(R.string.error_auth))
                        Bugfender.e(getString(R.string.social_login), "Odnoklassniki error: $text")
                    }
                )
            )
            return
        }

        // Anything not handled above goes to super, which hands results to the registered
        // launchers.
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun onSSOSignInError(t: Throwable?) {
        // Prefers the localized message, then the plain one, and uses an empty string for a null
        // throwable; the failure is only logged, with no UI.
        val errorInfoMsg = t?.let { t.localizedMessage ?: t.message } ?: ""
        val text = "Ошибка входа: $errorInfoMsg"
        Bugfender.e(getString(R.string.social_login), "$text")

        Log.e(TAG, text)
    }

    /**
     * Posted with runOnUiThread so it can be called from any thread; opens the confirm-email
     * screen with the account's email in its message.
     */
    fun showVKIDAlert(data: LoginResponse) {
        runOnUiThread {
            val bundle = Bundle()
            bundle.putString(
                "msg",
                getString(R.string.vk_confirm_message, data.email)
            )
            navController.navigate(R.id.action_global_to_confirm_email, bundle)
        }
    }

    /**
     * A sent confirmation mail leads to the confirm-email screen, as in showVKIDAlert. Otherwise
     * the login data goes to the login screen when it is in front, or straight to Personal; both
     * UI steps are posted with runOnUiThread so this can be called from any thread.
     */
    fun onSSOSignInSuccess(data: LoginResponse) {
        // Comparing with true treats a null flag as no mail sent.
        if (data.confirmationMailSent == true) {
            runOnUiThread {
                val bundle = Bundle()
                bundle.putString(
                    "msg",
                    getString(R.string.vk_confirm_message, data.email)
                )
                navController.navigate(R.id.action_global_to_confirm_email, bundle)
            }
        } else {
            Bugfender.i(
                getString(R.string.social_login),
                "Successful Sign-in, email: ${data.email}"
            )
            runOnUiThread {
                val fragment = getForegroundFragment()
                if (fragment is LoginFragment) {
                    fragment.onLoginSuccess(data)
                } else {
                    Personal.onLoginSuccess(data)
                }
            }
        }
    }

    // OnSharedPreferenceChangeListener
    private fun setupPrefsListener() {
        // Mirrors the two switches into TempDataSingleton with the same defaults as onStart;
        // changes to other keys are ignored.
        mPrefsListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == "prefs_wifi_switch") {
                val wifiOnly = prefs.getBoolean(key, false)
                TempDataSingleton.useWifiOnly = wifiOnly
            }
            if (key == "prefs_intro_switch") {
                TempDataSingleton.useIntro = prefs.getBoolean(key, true)
            }
        }
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
    }

    override fun hearShake() {
    }

    /**
     * Links Personal to this activity and the database, then loads the stored profile; a database
     * failure is logged and startup goes on to loadPTAndSetUserProfile.
     */
    private fun setupLK() {
        Personal.setActivity(this)
        try {
            Personal.setDatabase(ValtevanDatabase.getInstance(application))
        } catch (e: Exception) {
            Bugfender.e("START", "getInstance exception: ${e.localizedMessage} ${e.stackTrace}")
        }
        Bugfender.i("START", "getInstance")
        Personal.loadPTAndSetUserProfile()
        Bugfender.i("START", "setupLK DONE")
    }

    /**
     * Called before drawer navigation so the drawer closes as the new screen opens.
     */
    fun hideSideMenu() {
        Bugfender.d("SYSTEM", "hide side menu")
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    fun updateTopHeader() {
        // Views are looked up in the NavigationView's header first: the activity finds them only
        // after the first layout pass.
        fun <T : View> findViewById(id: Int): T = navigationView.getHeaderView(0).findViewById(id) ?: this@MainActivity.findViewById(id)
        // Nothing is redrawn until the header layout can be found.
        if (findViewById<ConstraintLayout>(R.id.header_layout) != null) {
            // A user counts as signed in when TempDataSingleton.user has an email; the header then
            // goes through Personal.doEnterOrShowLogin and the exit icon logs out.
            if (TempDataSingleton.user?.email != null) {
                val user = TempDataSingleton.user!!
                findViewById<ConstraintLayout>(R.id.header_layout).setOnClickListener(null)
                findViewById<ConstraintLayout>(R.id.header_layout).setOnClickListener {
                    hideSideMenu()
                    Personal.doEnterOrShowLogin(navController)
                }

                findViewById<TextView>(R.id.sidemenu_lk_name)?.text = user.fio
                // Only the part before "@" is shown, so a value like name@host shows "name".
                findViewById<TextView>(R.id.sidemenu_lk_email)?.text =
                    (user.email)?.substringBefore("@")
                findViewById<ImageView>(R.id.sidemenu_exit).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.sidemenu_exit).setOnClickListener {
                    Personal.logout()
                }
            } else {
                // Signed out: the Russian "log in / to personal account" labels, a header that
                // opens the personal screen, and an exit icon that is hidden but keeps its space.
                findViewById<TextView>(R.id.sidemenu_lk_name)?.text = "Войти"
                findViewById<TextView>(R.id.sidemenu_lk_email)?.text = "в личный кабинет"
                findViewById<ConstraintLayout>(R.id.header_layout).setOnClickListener {
                    hideSideMenu()
                    navController.navigate(R.id.action_global_personal)
                }
                findViewById<ImageView>(R.id.sidemenu_exit).visibility = View.INVISIBLE
                // The drawer is closed on each signed-out redraw.
                hideSideMenu()
                // The first signed-out redraw shows nothing; each later one shows the logged-out
                // snackbar anchored to the FAB.
                if (mFirstTime) {
                    mFirstTime = false
                } else {
                    findViewById<SpeedDialView>(R.id.main_fab)?.let {
                        Snackbar
                            .make(
                                it,
                                "Вы вышли из Личного Кабинета",
                                Snackbar.LENGTH_SHORT
                            )
                            .setAnchorView(it)
                            .show()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the dial with all preset items on each resume, which also replaces a restored
        // state's dial.
        initSpeedDial(true)
        mSharedPrefs.registerOnSharedPreferenceChangeListener(mPrefsListener)
        // Recomputed from the screen in front on each resume, overriding whatever a fragment set
        // earlier; only the list and multipay screens show the FAB.
        mFabEnabled =
            getForegroundFragment() is DestituteListFragment || getForegroundFragment() is MultipayFragment
        updateFabVisibility()
        // Logged on every resume, not only on cold starts.
        firebaseAnalytics.logEvent("app_open", null)
        // Paired with stop and unregisterListener in onPause.
        mShakeDetector?.start(mSensorManager)
        interceptMailLink()
    }

    /**
     * Re-reads both switches on each start so a change made while the listener was unregistered,
     * between onPause and onResume, is not missed.
     */
    override fun onStart() {
        super.onStart()
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        TempDataSingleton.useWifiOnly = mSharedPrefs.getBoolean("prefs_wifi_switch", false)
        TempDataSingleton.useIntro = mSharedPrefs.getBoolean("prefs_intro_switch", true)
    }

    override fun onPause() {
        // Unregistered together with the shake detector; changes made while paused are picked up
        // by the next onStart.
        mSharedPrefs.unregisterOnSharedPreferenceChangeListener(mPrefsListener)
        super.onPause()
        // Pushes pending Bugfender logs each time the activity leaves the foreground.
        Bugfender.forceSendOnce()
        mShakeDetector?.stop()
        mSensorManager?.unregisterListener(mShakeDetector)
    }

    // Network checkers
    private fun updateConnectedFlags() {
        // Classifies the active network by whether it is metered: metered counts as cellular,
        // unmetered as Wi-Fi, and exactly one of the two flags is true afterwards. A metered Wi-Fi
        // network therefore counts as cellular.
        val connManager =
            applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connManager.isActiveNetworkMetered) {
            TempDataSingleton.cellularConnected = true
            TempDataSingleton.wifiConnected = false
        } else {
            TempDataSingleton.wifiConnected = true
            TempDataSingleton.cellularConnected = false
        }
    }

    /**
     * Registered by initNetworkChecker and unregistered in onDestroy; keeps
     * TempDataSingleton.isOnline and the connection flags current.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                Bugfender.d("NETWORK", "Network On-line")
                Log.i("ttt", "called from onAvailable ")
                TempDataSingleton.isOnline = true
                updateConnectedFlags()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                Bugfender.d("NETWORK", "Network lost")
                // Losing a network clears isOnline but leaves the Wi-Fi and cellular flags as they
                // were.
                TempDataSingleton.isOnline = false
            }

            override fun onUnavailable() {
                Bugfender.d("NETWORK", "Network lost")
                Log.i("ttt", "called from onUnavailable")
                // Clears isOnline and then recomputes the connection flags.
                TempDataSingleton.isOnline = false
                updateConnectedFlags()
            }
        }

    fun paymentOkNew(data: QuasaviaTransaction) {
        // The bank asks the payer to confirm first (3-D Secure); the dialog answers onAuthorizationCompleted
        if (data.paReq != null) {
            ThreeDsDialogFragment.newInstance(data.acsUrl, data.transactionId.toString(), data.paReq)
                .show(supportFragmentManager, "3ds")
            return
        }
        // No paReq means the payment is already complete, so the success screen opens at once.
        val bundle = Bundle()
        Bugfender.i("PAYMENT", "paymentOK true")
        // This sets isMulti from the current selection; the line after navigation then clears it,
        // so isMulti is false when this method returns.
        prepareSuccessParamsAndResetMultiNew(bundle, data)
        navController.navigate(R.id.action_payment_success, bundle)
        TempDataSingleton.isMulti = false
    }

    /**
     * Handles the answer to the 3-D Secure post. success == true opens the success screen with the
     * confirmed transaction; false or null opens the error screen with the cardholder message when
     * there is one, else the response's own message.
     */
    internal fun paymentOk3dsNew(data: QuasaviaTransactionResponse) {
        TempDataSingleton.isMulti = false
        val bundle = Bundle()

        if (data.success == true) {
            Bugfender.i("PAYMENT", "paymentOK3ds true")
            // The !! requires a successful answer to carry its transaction.
            prepareSuccessParamsAndResetMultiNew(bundle, data.transaction!!)
            navController.navigate(R.id.action_payment_success, bundle)
        } else
            if (data.success == false || data.success == null) {
                val message = if (data.transaction == null || data.transaction!!.cardHolderMessage == null) {
                    data.message
                } else {
                    data.transaction!!.cardHolderMessage
                }
                bundle.putString("errorMessage", message)
                navController.navigate(R.id.action_payment_error, bundle)
            }
    }

    /**
     * The amount on the success screen is the one the payer chose (TempDataSingleton.amount).
     */
    private fun prepareSuccessParamsAndResetMultiNew(
        bundle: Bundle,
        data: QuasaviaTransaction
    ) {
        // The ChargeResponse wraps the cardholder message and the chosen amount in the shape
        // prepareParamsBundle reads; an amount of 500 gives "amount" 500.0f in the bundle.
        val chargeResponse = ChargeResponse(true, data.cardHolderMessage, ExtendedInfo(TempDataSingleton.amount.toFloat()))
        prepareParamsBundle(bundle, chargeResponse)
        // isMulti follows whether items are still selected, and is false when there is no tracker.
        TempDataSingleton.isMulti = TempDataSingleton.selectionTracker?.hasSelection() ?: false
    }

    /**
     * Fills "message" and "amount" for the success screen; a response without a Model gives amount
     * 0f. TempDataSingleton.prepareNotEnough then receives the same bundle.
     */
    private fun prepareParamsBundle(bundle: Bundle, data: ChargeResponse) {
        bundle.putString("message", data.Message)
        bundle.putFloat("amount", if (data.Model == null) 0f else data.Model!!.amount)
        TempDataSingleton.prepareNotEnough(bundle)
        Bugfender.d("PAYMENT", "prepareParamsBundle bundle=${bundle.toString()}, data.Model=${data.Model}, data=${data}")
    }

    /**
     * The wallet's answer to a payment screen's Google Pay request (code 991): the screen in front
     * charges its token; a cancelled or failed request leaves that screen as it was.
     */
    private fun onGooglePayResult(resultCode: Int, data: Intent?) {
        // Returns at once unless the result is RESULT_OK with data that PaymentData can read.
        val paymentData = data?.takeIf { resultCode == RESULT_OK }?.let { PaymentData.getFromIntent(it) } ?: return
        // The token sits at paymentMethodData.tokenizationData.token in the wallet's JSON; a
        // missing key throws JSONException.
        val token = JSONObject(paymentData.toJson()).getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData").getString("token")
        // Only the amount and payment-systems screens can charge; on any other screen the token is
        // dropped.
        when (val screen = getForegroundFragment()) {
            is AmountFragment -> screen.chargeByToken(token)
            is PaysystemsFragment -> screen.chargeByToken(token)
        }
    }

    fun paymentFail(t: Throwable?) {

        // The log line falls back from the localized message to the plain one and then to an empty
        // string; the error screen gets only the localized message, which may be null.
        val message = t?.let { it.localizedMessage ?: it.message } ?: ""
        val err = "Ошибка оплаты: ".plus(t?.localizedMessage)
        Bugfender.e("PAYMENT", "Ошибка оплаты: $message")
        Log.e(TAG, err)
        val bundle = Bundle()
        bundle.putString("errorMessage", t?.localizedMessage)
        navController.navigate(R.id.action_payment_error, bundle)
    }

    private fun setAppLocale(localeCode: String) {
        // Replaces the locale on the resources configuration; the code is lower-cased under the
        // default locale first.
        val config = resources.configuration
        config.setLocale(Locale(localeCode.lowercase(Locale.getDefault())))
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * The toolbar becomes the action bar before NavigationUI attaches to it; passing the drawer
     * layout makes top-level destinations show the drawer icon instead of Up.
     */
    private fun setupNavigation() {
        mCoordinatorLayout = this.findViewById(R.id.coordinator_layout)
        mAppBarLayout = this.findViewById(R.id.appBarLayout)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The !! relies on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.navigationView)
        // The cast requires nav_host_fragment in activity_main to be a NavHostFragment.
        val host = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        navController = host.navController
        NavigationUI
            .setupActionBarWithNavController(this, navController, drawerLayout)
        NavigationUI.setupWithNavController(navigationView, navController)
        // This replaces the item listener that setupWithNavController installed, so drawer items
        // are routed by onNavigationItemSelected rather than matched to destinations by id.
        navigationView.setNavigationItemSelectedListener(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        val controller = Navigation.findNavController(this, R.id.nav_host_fragment)
        // NavigationUI with the drawer layout opens the drawer when Up is pressed on a top-level
        // destination.
        return NavigationUI.navigateUp(controller, drawerLayout)
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Each item is checked and the drawer closed before routing; every item, handled or not,
        // returns true so it shows as selected.
        menuItem.isChecked = true
        hideSideMenu()
        when (menuItem.itemId) {
            R.id.menuItemDonate -> {
                navController.navigate(R.id.about_valtevan_to_donate)
            }
            R.id.menuItemUs -> {
                // Three items open site pages through Util.openExternal, each with its menu title
                // string.
                Util.openExternal(navController, "https://charity.example/app/about?hideHeader=true&hideFooter=true", getString(R.string.menu__about))
            }
            R.id.menuItemHelp -> {
                navController.navigate(R.id.menuItemHelp_to_help)
            }
            R.id.menuItemFAQ -> {
                Util.openExternal(navController, "https://charity.example/app/faq?hideHeader=true&hideFooter=true", getString(R.string.menu__faq))
            }
            R.id.menuItemFeedback -> sendMail()
            R.id.menuItemGetHelp -> {
                Util.openExternal(navController, "https://charity.example/app/gethelp?hideHeader=true&hideFooter=true", getString(R.string.menu__get_help))
            }
            R.id.menuItemWhy -> showIntroSlider()
            R.id.menuItemPersonal -> Personal.doEnterOrShowLogin(navController)
            R.id.menuItemSettings -> {
                navController.navigate(R.id.menuItemSettings_to_settings)
            }
            else -> {
            }
        }
        return true
    }

    /**
     * Each of these three acts only on its own item id and ignores any other item.
     */
    fun onShareButtonTapped(item: MenuItem) {
        when (item.itemId) {
            R.id.share_action -> {
                doShare()
            }
        }
    }

    fun onQRScanButtonTapped(item: MenuItem) {
        when (item.itemId) {
            R.id.qr_action -> {
                doQRScan()
            }
        }
    }

    fun onSettingsButtonTapped(item: MenuItem) {
        when (item.itemId) {
            R.id.settings_action -> {
                navController.navigate(R.id.action_global_settings)
            }
        }
    }

    /**
     * QR and share are handled here and still passed on to super, whose result is returned; every
     * other item is left to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.qr_action -> {
                doQRScan()
            }
            R.id.share_action -> {
                doShare()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the details screen can share: its share data becomes plain text of the form "name, ds
     * url" sent through the system chooser; on other screens nothing happens.
     */
    private fun doShare() {
        val fragment = getForegroundFragment()
        if (fragment is DetailsFragment) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    fragment.mShareData.childName + ", " + fragment.mShareData.ds + " " + fragment.mShareData.url
                )
                type = "text/plain"
            }
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }
    }

    /**
     * Honours the intro switch and launches through the result launcher, so an item chosen in the
     * slider comes back to onActivityResultIntro.
     */
    private fun doIntro() {
        if (TempDataSingleton.useIntro) {
            val intent = Intent(this, IntroSliderActivity::class.java)
            // CLEAR_TOP clears the activities above a slider that is already in the task instead
            // of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mRegisteredResultIntro.launch(intent)
        }
    }

    private fun doQRScan() {
        val intent = Intent(this, QRScannerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The scanner must return this extra in its result data, because onActivityResult
        // identifies the scan by it.
        intent.putExtra(
            "requestCode",
            735
        )
        mRegisteredResultQR.launch(intent)
    }

    // This returns the topmost fragment of the app (provided fragment navigation is OK)
    private fun getForegroundFragment(): Fragment? {
        val navHostFragment: Fragment? =
            this.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // An empty child list makes get(0) throw, so this is only usable once the nav host has
        // shown its first destination; a missing nav host gives null.
        return navHostFragment?.childFragmentManager?.fragments?.get(0)
    }

    /**
     * Each call clears every item and resets the main-button listener; the preset amounts, plus
     * the complete-the-sum item on the details screen, return only when addActionItems is true, so
     * during a selection the dial is just the main button that starts multi-pay.
     */
    fun initSpeedDial(addActionItems: Boolean) {
        speedDialView.clearActionItems()
        speedDialView.setOnChangeListener(object : SpeedDialView.OnChangeListener {
            override fun onMainActionSelected(): Boolean {
                Log.i(TAG, "Main action clicked!")

                Bugfender.i("MAIN_ACTIVITY", "Pressed FAB on ${getForegroundFragment()?.javaClass?.simpleName}")
                navigateToMultipayOrPaymentHub()
                return false // True to keep the Speed Dial open
            }

            override fun onToggleChanged(isOpen: Boolean) {}
        })
        if (addActionItems) {
            val amountIcon = setupActionItems()
            amountIcon?.let {
                setupAdditionalItems(it)
            }
            setupActionListeners()
        }
    }

    /**
     * With a selection, multi mode is set and the move waits 200 ms on the main looper: from list
     * or details it opens the payment hub with amount 500, from multipay it goes to the payment
     * systems screen and then ends the action mode. Without a selection it opens the single amount
     * screen with 500.
     */
    private fun navigateToMultipayOrPaymentHub() {
        Log.i(TAG, "main activity TempDataSingleton.isMulti=${TempDataSingleton.isMulti}")

        if (TempDataSingleton.selectionTracker?.hasSelection() == true) {
            TempDataSingleton.isMulti = true
            Bugfender.i("MAIN_ACTIVITY", "isMulti TRUE")
            getForegroundFragment()?.let {
                // The screen is captured when the button is pressed, not when the delay ends.
                val destFragment = it
                Handler(Looper.getMainLooper()).postDelayed({
                    if (destFragment is DetailsFragment || destFragment is DestituteListFragment) {
                        val bundle = Bundle()
                        bundle.putInt("amount", 500)
                        TempDataSingleton.isMulti = true
                        navController.navigate(R.id.action_global_payment_hub, bundle)
                    } else if (destFragment is MultipayFragment) {
                        destFragment.navigateToPaysystemsScreen {
                            this.stopActionMode()
                        }
                    }
                }, 200)
            }
        } else {
            val bundle = Bundle()
            bundle.putInt("amount", 500)
            TempDataSingleton.isMulti = false
            navController.navigate(R.id.action_global_amount, bundle)
        }
    }

    private fun setupActionListeners() {
        // Each preset opens the donate screen with its sum; "complete" passes the current item's
        // notEnoughMoney, or 0 when unknown, with isComplete set; "custom" opens the amount screen
        // seeded with 500.
        speedDialView.setOnActionSelectedListener(SpeedDialView.OnActionSelectedListener { actionItem ->
            TempDataSingleton.logEvent("Как_помочь_FAB")
            val bundle = Bundle()
            when (actionItem.id) {
                R.id.fab_3000 -> {
                    bundle.putInt("amount", 3000)
                    navController.navigate(R.id.action_global_donate, bundle)
                }
                R.id.fab_1000 -> {
                    bundle.putInt("amount", 1000)
                    navController.navigate(R.id.action_global_donate, bundle)
                }
                R.id.fab_500 -> {
                    bundle.putInt("amount", 500)
                    navController.navigate(R.id.action_global_donate, bundle)
                }
                R.id.fab_5000 -> {
                    bundle.putInt("amount", 5000)
                    navController.navigate(R.id.action_global_donate, bundle)
                }
                R.id.fab_complete -> {
                    bundle.putBoolean("isComplete", true)
                    bundle.putInt(
                        "amount",
                        TempDataSingleton.currentPayable.notEnoughMoney ?: 0
                    )
                    navController.navigate(R.id.action_global_donate, bundle)
                }
                R.id.fab_custom -> {
                    bundle.putInt("amount", 500)
                    navController.navigate(R.id.action_global_amount, bundle)
                }
                else -> {
                }
            }
            // The dial closes after any choice, and true marks the action as handled.
            speedDialView.close()
            true
        })
    }

    /**
     * Adds the complete-the-sum item only on the details screen, reusing the icon from
     * setupActionItems; any exception is swallowed and the dial keeps its other items.
     */
    private fun setupAdditionalItems(it: Drawable) {
        try {
            if (getForegroundFragment() is DetailsFragment) {
                speedDialView.addActionItem(
                    SpeedDialActionItem.Builder(R.id.fab_complete, it)
                        .setLabel(getString(R.string.fab__complete))
                        .setTheme(R.style.FABTheme_txt_custom)
                        .setLabelColor(Color.WHITE)
                        .setLabelBackgroundColor(Color.TRANSPARENT)
                        .create()
                )
            }
        } catch (e: Exception) {
        }
    }

    private fun setupActionItems(): Drawable? {
        // The main button rotates by -180 degrees as the dial opens.
        speedDialView.setMainFabAnimationRotateAngle(-180f)
        // One white icon serves every item; AppCompatResources may return null when it cannot load
        // the drawable.
        val it = AppCompatResources.getDrawable(this, R.drawable.ic_theme_white_24dp)
        // Items go in as custom, 500, 1000, 3000 and 5000; only the custom item uses the custom
        // text theme.
        speedDialView.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_custom, it)
                .setLabel(getString(R.string.amount__custom))
                .setTheme(R.style.FABTheme_txt_custom)
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(Color.TRANSPARENT)
                .create()
        )
        speedDialView.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_500, it)
                .setLabel(getString(R.string.amount__500))
                .setTheme(R.style.FABTheme)
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(Color.TRANSPARENT)
                .create()
        )
        speedDialView.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_1000, it)
                .setLabel(getString(R.string.amount__1000))
                .setTheme(R.style.FABTheme)
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(Color.TRANSPARENT)
                .create()
        )
        speedDialView.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_3000, it)
                .setLabel(getString(R.string.amount__3000))
                .setTheme(R.style.FABTheme)
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(Color.TRANSPARENT)
                .create()
        )
        speedDialView.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_5000, it)
                .setLabel(getString(R.string.amount__5000))
                .setTheme(R.style.FABTheme)
                .setLabelColor(Color.WHITE)
                .setLabelBackgroundColor(Color.TRANSPARENT)
                .create()
        )
        // Returns the shared icon so setupAdditionalItems can reuse it; a null icon means no extra
        // item is added.
        return it
    }

    /**
     * Called when the selection changes: a non-empty selection strips the dial to its main button,
     * starts the contextual bar once and retitles it with the count, so 2 selected items give a
     * title with 2; an empty or absent selection finishes the bar and restores the presets.
     */
    fun setupSelectionControls() {
        if (TempDataSingleton.selectionTracker?.hasSelection() == true) {
            initSpeedDial(false)
            val items = TempDataSingleton.selectionTracker!!.selection.size()
            Log.d(TAG, "mTracker.selection.size=$items")
            if (actionMode == null) {
                startActionMode()
            }
            updateContextualBar(items)
        } else {
            stopActionMode()
            initSpeedDial(true)
        }
    }

    /**
     * Unlike the separate setters, applies all three switches at once: the menu is rebuilt for
     * share and search and the FAB visibility is updated immediately.
     */
    fun setupToolbarControls(
        useShare: Boolean,
        useSearch: Boolean,
        useFAB: Boolean
    ) {

        mSharingEnabled = useShare
        mSearchEnabled = useSearch
        mFabEnabled = useFAB

        invalidateOptionsMenu()
        updateFabVisibility()
    }

    // from 3DSDialogListener
    override fun onAuthorizationCompleted(md: String, paRes: String) {
        // md is parsed as a BigInteger, and paymentOkNew opened the dialog with the transaction id
        // as text in that position; a non-numeric md throws NumberFormatException. The answer goes
        // to paymentOk3dsNew or paymentFail, and nothing is posted while cpClient is null.
        val request = ThreeDSRequest(BigInteger(md), paRes)
        cpClient?.post3ds(request, ::paymentOk3dsNew, ::paymentFail)
    }

    override fun onAuthorizationFailed(html: String?) {
        // Only logged; the payer stays on the current screen with no message.
        Log.i(TAG, "cloud onAuthorizationFailed $html")
    }

    /**
     * Registers for networks of either transport, Wi-Fi or cellular, since a request listing
     * several transports matches any of them.
     */
    private fun initNetworkChecker() {

        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        val connectivityManager =
            applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            // Unregistering first keeps a second call from registering the callback twice; on the
            // first call nothing is registered yet, so the exception is expected and only logged.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            Log.w("zzz", "NetworkCallback for Wi-fi/cellular was not registered or already unregistered")
        }
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        // Seeds the flags now instead of waiting for the first onAvailable.
        updateConnectedFlags()
    }

    fun sendMail() {
        val addresses = arrayOf(getString(R.string.feedback_email))
        // ACTION_SENDTO with a bare mailto URI limits the choice to mail apps; the address comes
        // from resources and the subject carries the app's version string.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, "Идея! (" + TempDataSingleton.fullVersionString + ")")
        }
        // When no app can handle the intent nothing happens and the user sees no message.
        if (intent.resolveActivity(this.packageManager) != null) {
            startActivity(intent)
        }
    }

    internal fun onCardSummaryLoaded(body: CardPaymentsSummaryResponse) {
        // Shows the total formatted by Util.IntToFormattedString with its flag set to false.
        findViewById<TextView>(R.id.card_summary_textview).text =
            Util.IntToFormattedString(body.summary, false)
    }

    /**
     * Errors are logged only; the text view keeps its previous text.
     */
    internal fun onCardSummaryError(t: Throwable?) {
        val text = "Error loading cards summary: ${t?.localizedMessage}"
        Bugfender.e("NETWORK", text)
        Log.e(TAG, text)
    }

    internal fun ptLoginOk(data: LoginResponse) {
        // Stores name, email, login and public token through Personal, then confirms with a short
        // snackbar anchored to the FAB.
        Personal.setUserProfileByLogin(data.first_name, data.email, data.login, data.public_token)
        val snackAnchor = findViewById<SpeedDialView>(R.id.main_fab) as View
        Snackbar
            .make(
                snackAnchor,
                "Успешный вход в ЛК",
                Snackbar.LENGTH_SHORT
            )
            .setAnchorView(snackAnchor)
            .show()
    }

    internal fun ptLoginFail(t: Throwable?) {
        // The message reads "null" when the throwable or its localized message is null, since plus
        // turns a null into that text.
        val err = "ptLoginFail error:  ".plus(t?.localizedMessage)
        Bugfender.e("PERSONAL", err)
        Log.e(TAG, err)
        Toast.makeText(
            this,
            "Невозможно войти в ЛК: ".plus(t?.localizedMessage),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * A successful confirmation with a public token logs in at once through doLoginByPT. Success
     * without a token is treated as an already confirmed account: a user who already holds a token
     * gets only a log line, anyone else an indefinite snackbar whose action opens the personal
     * screen. A failed confirmation shows a long error toast.
     */
    internal fun confirmationOk(data: ConfirmCreateUserResponse) {
        if (data.success) {
            if (data.public_token != null) {
                this.ssoClient.doLoginByPT(
                    data.public_token!!, ::ptLoginOk,
                    ::ptLoginFail
                )
            } else {
                val err = "Error: ".plus(data.errorMsg)
                Bugfender.e("PERSONAL", err)
                Log.e(TAG, err)
                // A non-empty stored public token means a login already exists, so only the
                // already-entered text is logged.
                if (TempDataSingleton.publicToken.isNotEmpty()) {
                    var table = getString(R.string.snack_lk_already_entered)
                    Bugfender.i("PERSONAL", table)
                } else {
                    findViewById<SpeedDialView>(R.id.main_fab)?.let {
                        Snackbar
                            .make(it, getString(R.string.snack_lk_already_confirmed), Snackbar.LENGTH_INDEFINITE)
                            .setAnchorView(it)
                            .setAction("ВОЙТИ") {
                                navController.navigate(R.id.action_global_personal)
                            }
                            .show()
                    }
                }
            }
        } else {
            val err = "Error: ".plus(data.errorMsg)
            Bugfender.e("PERSONAL", err)
            Log.e(TAG, err)
            Toast.makeText(this, "Ошибка подтверждения #2: ${data.errorMsg}", Toast.LENGTH_LONG)
                .show()
        }
    }

    internal fun confirmationFail(t: Throwable?) {
        // Shows the same text in a long toast as in the logs, with "null" when the throwable
        // carries no message.
        val err = "Невозможно подтвердить учетную запись ЛК: ".plus(t?.localizedMessage)
        Bugfender.e("PERSONAL", err)
        Log.e(TAG, err)
        Toast.makeText(this, err, Toast.LENGTH_LONG).show()
    }
}
