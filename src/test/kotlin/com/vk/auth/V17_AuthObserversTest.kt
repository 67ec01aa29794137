/*
 * Tests how the base auth observers route a sign-in answer. A success reaches the registered
 * VkClientAuthCallback and stores the access token; a ban goes to the router's ban screen.
 * Refusals become screen text, the wrong-code hook or a toast. Small subclasses stand in for the
 * presenters, the screen and the routers, recording what they are asked to show. setUp installs
 * the routers in AuthLib, seeds two fake accounts and registers the listener, while tearDown
 * removes the listener and the router. Some tests run a presenter's doAuth end to end; others
 * build a BaseAuthObserver directly and feed onError constructed exceptions.
 */
package com.vk.auth

import android.app.Activity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.base.AuthView
import com.vk.auth.base.BaseAuthObserver
import com.vk.auth.base.BaseAuthPresenter
import com.vk.auth.base.BasePasswordAuthPresenter
import com.vk.auth.base.DefaultAuthView
import com.vk.auth.base.SimpleAuthObserver
import com.vk.auth.commonerror.error.common.FallbackApiError
import com.vk.auth.credentials.VkCredentialsManager
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.AuthLib
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.DefaultAuthRouter
import com.vk.auth.main.DefaultSignUpStrategy
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.dto.common.id.UserId
import com.vk.startVkKit
import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException

/** V17 auth-result observers: a sign-in answer reaches the library's listeners, the routers or the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V17_AuthObserversTest {

    /** A sign-in screen's presenter (as the login screens build theirs) signing in by login and password. */
    private open class SignInPresenter : BaseAuthPresenter<AuthView>() {
        override val authScreen = AuthStatSender.Screen.LOGIN

        /**
         * Builds a username-and-password state and hands it to doAuth with the generic presenter
         * observer, which the test shows turning refused credentials into the screen's error
         * message.
         */
        fun signIn(login: String, password: String) =
            doAuth(VkAuthState.byUsernamePassword(username = login, password = password), PresenterAuthObserver())
    }

    /** The password screens' presenter: a refused password is their own message. */
    private class PasswordPresenter : BasePasswordAuthPresenter<AuthView>() {
        override val authScreen = AuthStatSender.Screen.UNKNOWN
        /**
         * Counts calls so a test can tell that the password-specific hook fired instead of the
         * screen message.
         */
        var incorrectLoginShown = 0

        override fun showIncorrectLoginError() {
            incorrectLoginShown++
        }

        /**
         * Uses the password presenter's observer, which sends a refused password to
         * showIncorrectLoginError and leaves the screen's messages empty.
         */
        fun signIn(login: String, password: String) =
            doAuth(VkAuthState.byUsernamePassword(username = login, password = password), BasePasswordPresenterAuthObserver())
    }

    /** The screen the presenters show on: keeps the messages it shows. */
    private class Screen(activity: Activity) : DefaultAuthView(activity) {
        /**
         * Messages and toasts are kept apart because the tests tell the two display paths by which
         * list grows.
         */
        val messages = ArrayList<String>()
        val toasts = ArrayList<String>()

        override fun showErrorMessage(message: String) {
            messages += message
        }

        override fun showErrorToast(message: String) {
            toasts += message
        }
    }

    /** The routers, keeping the screens asked for. */
    private class Routers : DefaultAuthRouter(RuntimeEnvironment.getApplication()) {
        /**
         * Only the ban screen is overridden; every other route keeps DefaultAuthRouter's
         * behaviour.
         */
        val opened = ArrayList<Any>()

        override fun openBanScreen(banInfo: BanInfo) {
            opened += banInfo
        }
    }

    private val signedIn = ArrayList<AuthResult>()
    private val listener = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) {
            signedIn += authResult
        }
    }
    private val routers = Routers()
    private lateinit var screen: Screen

    @Before
    fun setUp() {
        startVkKit()
        // The library's router and its config both point at the same recording routers, so a ban
        // met during doAuth lands in opened.
        AuthLib.authRouter = routers
        AuthLib.authConfig = AuthConfig(routers, DefaultSignUpStrategy(routers))
        // Clears both fake stores, then seeds one normal account and one carrying a ban message,
        // which is the account the ban assertion uses.
        DefaultSuperappApi.VkAuth.accounts.clear()
        DefaultSuperappApi.VkAuth.sentCodes.clear()
        DefaultSuperappApi.VkAuth.accounts["anna"] = DefaultSuperappApi.VkAuth.Account("anna2024", UserId(7))
        DefaultSuperappApi.VkAuth.accounts["ivan"] = DefaultSuperappApi.VkAuth.Account("ivan2024", UserId(8), banMessage = "Spam")
        VkClientAuthLib.addAuthCallback(listener)
        // A fresh screen per test, so messages and toasts start empty.
        screen = Screen(authActivity())
    }

    @After
    fun tearDown() {
        VkClientAuthLib.removeAuthCallback(listener)
        // The router is reset to null, while authConfig stays set until the next setUp overwrites
        // it.
        AuthLib.authRouter = null
    }

    @Test
    fun v17_signInAnswersReachTheListenersTheRoutersOrTheScreen() {
        val presenter = SignInPresenter().apply { attachView(screen) }
        // Three sign-ins in a row on one presenter. The valid account yields one AuthResult for
        // user 7, and its token becomes the library's access token. The banned account opens the
        // ban screen with its message. A wrong password shows the server's text and adds no second
        // AuthResult.
        presenter.signIn("anna", "anna2024")
        idle()
        assertEquals(UserId(7), signedIn.single().uid)
        assertEquals(signedIn.single().accessToken, VkClientAuthLib.getAccessToken()?.accessToken)

        presenter.signIn("ivan", "ivan2024")
        idle()
        assertEquals("Spam", (routers.opened.single() as BanInfo).message)

        presenter.signIn("anna", "wrong")
        idle()
        assertEquals(listOf("Incorrect login or password"), screen.messages)
        assertEquals(1, signedIn.size)
    }

    @Test
    fun aRefusedPasswordIsThePasswordScreensOwnMessage() {
        val presenter = PasswordPresenter().apply { attachView(screen) }
        presenter.signIn("anna", "wrong")
        idle()
        assertEquals(1, presenter.incorrectLoginShown)
        assertTrue(screen.messages.isEmpty())
    }

    /**
     * Builds a BaseAuthObserver with the test screen, the configured sign-up strategy, the
     * recording routers and empty meta info. Only onIncorrectCode is overridden; it forwards to
     * the given lambda, which by default drops the message.
     */
    private fun observer(onIncorrectCode: (String) -> Unit = {}) = object : BaseAuthObserver(
        RuntimeEnvironment.getApplication(), { screen }, { AuthLib.authConfig.strategy }, { }, { routers },
        VkAuthMetaInfo.EMPTY, { }, CompositeDisposable(),
    ) {
        override fun onIncorrectCode(errorMsg: String) = onIncorrectCode(errorMsg)
    }

    /**
     * Builds an invalid_client answer whose error_type and error_description pick the observer's
     * branch; the state defaults to one with no credentials.
     */
    private fun refused(type: String, description: String, state: VkAuthState = VkAuthState(null)) = AuthException.IncorrectLoginDataException(
        AuthAnswer(JSONObject().put("error", "invalid_client").put("error_type", type).put("error_description", description)), state,
    )

    @Test
    fun aRefusedSignInShowsTheWrongCodeTheServersTextOrTheNetworkText() {
        val app = RuntimeEnvironment.getApplication()
        val codes = ArrayList<String>()
        val deleted = ArrayList<VkAuthCredentials>()
        // A recording credentials manager replaces the bridge's for this test and is reset to null
        // in finally, so deleted shows what the observer asked to remove.
        AuthLibBridge.credentialsManager = object : VkCredentialsManager {
            override fun delete(credentials: VkAuthCredentials) {
                deleted += credentials
            }
        }
        try {
            val observer = observer { codes += it }
            // Both wrong_otp and otp_format_is_incorrect reach onIncorrectCode with the localised
            // wrong-code string, whatever the server description is, even when it is empty.
            observer.onError(refused("wrong_otp", "Code is wrong"))
            observer.onError(refused("otp_format_is_incorrect", ""))
            assertEquals(List(2) { app.getString(com.vk.auth.common.R.string.vk_auth_wrong_code) }, codes)

            val state = VkAuthState.byUsernamePassword(username = "anna", password = "old")
            // An incorrect login with a non-blank description shows that description, while a
            // blank one, here a single space, falls back to the network-error string. Only the
            // first call carries credentials, so exactly one delete is recorded.
            observer.onError(refused("username_or_password_is_incorrect", "Incorrect login or password", state))
            observer.onError(refused("username_or_password_is_incorrect", " "))
            assertEquals(listOf("Incorrect login or password", app.getString(com.vk.auth.common.R.string.vk_auth_log_in_network_error)), screen.messages)
            // the refused credentials are no longer offered
            assertEquals(listOf(state.authCredentials), deleted)
        } finally {
            AuthLibBridge.credentialsManager = null
        }
    }

    @Test
    fun tooManyAttemptsAndNetworkFailuresHaveTheirOwnTexts() {
        val app = RuntimeEnvironment.getApplication()
        val observer = observer()
        // For too many attempts, a blank description gives the localised too-many-tries text, and
        // a non-blank one is shown as sent.
        observer.onError(AuthException.TooManyAttemptsException(AuthAnswer(JSONObject().put("error_description", " "))))
        observer.onError(AuthException.TooManyAttemptsException(AuthAnswer(JSONObject().put("error_description", "Wait an hour"))))
        assertEquals(listOf(app.getString(com.vk.auth.common.R.string.vk_auth_too_much_tries), "Wait an hour"), screen.messages)
        // Once a provider is set, an IOException becomes a FallbackApiError, which this screen
        // shows as the load-network toast and not as a message.
        observer.setCommonApiErrorProvider { FallbackApiError(it) }
        observer.onError(IOException())
        // a fallback error is shown the screen's way: the network toast
        assertEquals(listOf(app.getString(com.vk.auth.common.R.string.vk_auth_load_network_error)), screen.toasts)
    }

    /** Records which hook an error reached. */
    private class RecordingObserver : SimpleAuthObserver() {
        /**
         * Records a hook name per error, with the message appended for silent-token errors, and
         * keeps the last common error passed to the network hook.
         */
        val hooks = ArrayList<String>()
        var shownError: CommonApiError? = null

        override fun onNetworkError(e: Throwable, commonError: CommonApiError) {
            hooks += "network"
            shownError = commonError
        }

        override fun onExchangeSilentTokenError(message: String?, commonError: CommonApiError) {
            hooks += "silent:$message"
        }
    }

    @Test
    fun silentTokenFailuresAreNetworkErrorsOnlyWhenCausedByTheNetwork() {
        val observer = RecordingObserver()
        // A silent-token failure caused by an IOException is reported as a network error. With an
        // IllegalStateException cause, it reaches the silent-token hook with its message.
        observer.onError(AuthException.ExchangeSilentTokenException("expired", IllegalStateException()))
        observer.onError(AuthException.ExchangeSilentTokenException("offline", IOException()))
        observer.onError(IOException())
        assertEquals(listOf("silent:expired", "network", "network"), observer.hooks)
    }

    @Test
    fun theScreensErrorProviderIsUsedAndAFallbackWithoutOne() {
        val observer = RecordingObserver()
        // With no provider set the observer still builds a FallbackApiError. After one is set, the
        // network hook receives exactly the provided instance, checked by reference.
        observer.onError(IOException())
        assertTrue(observer.shownError is FallbackApiError)
        val provided = FallbackApiError(IOException())
        observer.setCommonApiErrorProvider { provided }
        observer.onError(IOException())
        assertTrue(observer.shownError === provided)
    }
}
