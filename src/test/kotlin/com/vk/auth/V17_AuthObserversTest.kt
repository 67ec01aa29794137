package com.vk.auth

import com.vk.auth.api.models.AuthResult
import com.vk.auth.base.AuthView
import com.vk.auth.base.BasePasswordAuthPresenter
import com.vk.auth.base.DefaultAuthView
import com.vk.auth.base.SimpleAuthObserver
import com.vk.auth.commonerror.error.common.FallbackApiError
import com.vk.auth.main.AuthStatSender
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.dto.common.id.UserId
import com.vk.startVkKit
import com.vk.superapp.api.contract.DefaultSuperappApi
import com.vk.superapp.api.exceptions.AuthException
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.errors.CommonApiError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

/** V17 auth-result observers: a sign-in answer reaches the library's listeners, the router or the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V17_AuthObserversTest {

    /** A password screen's presenter as the fullscreen password screens build theirs. */
    private class PasswordPresenter : BasePasswordAuthPresenter<AuthView>() {
        override val authScreen = AuthStatSender.Screen.UNKNOWN
        var incorrectLoginShown = 0

        override fun showIncorrectLoginError() {
            incorrectLoginShown++
        }

        fun signIn(login: String, password: String) =
            doAuth(VkAuthState.byUsernamePassword(username = login, password = password), BasePasswordPresenterAuthObserver())
    }

    private val signedIn = ArrayList<AuthResult>()
    private val listener = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) {
            signedIn += authResult
        }
    }

    @Before
    fun setUp() {
        startVkKit()
        DefaultSuperappApi.VkAuth.accounts.clear()
        DefaultSuperappApi.VkAuth.accounts["anna"] = DefaultSuperappApi.VkAuth.Account("anna2024", UserId(7))
        VkClientAuthLib.addAuthCallback(listener)
    }

    @After
    fun tearDown() = VkClientAuthLib.removeAuthCallback(listener)

    private fun presenterOnScreen() = PasswordPresenter().apply { attachView(DefaultAuthView(authActivity())) }

    @Test
    fun v17_rightPasswordReachesTheListenersAndAWrongOneTheScreen() {
        val presenter = presenterOnScreen()
        presenter.signIn("anna", "wrong")
        idle()
        assertEquals(1, presenter.incorrectLoginShown)
        assertTrue(signedIn.isEmpty())

        presenter.signIn("anna", "anna2024")
        idle()
        assertEquals(UserId(7), signedIn.single().uid)
        assertEquals(signedIn.single().accessToken, VkClientAuthLib.getAccessToken()?.accessToken)
        assertEquals(1, presenter.incorrectLoginShown)
    }

    /** Records which hook an error reached. */
    private class RecordingObserver : SimpleAuthObserver() {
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
        observer.onError(AuthException.ExchangeSilentTokenException("expired", IllegalStateException()))
        observer.onError(AuthException.ExchangeSilentTokenException("offline", IOException()))
        observer.onError(IOException())
        assertEquals(listOf("silent:expired", "network", "network"), observer.hooks)
    }

    @Test
    fun theScreensErrorProviderIsUsedAndAFallbackWithoutOne() {
        val observer = RecordingObserver()
        observer.onError(IOException())
        assertTrue(observer.shownError is FallbackApiError)
        val provided = FallbackApiError(IOException())
        observer.setCommonApiErrorProvider { provided }
        observer.onError(IOException())
        assertTrue(observer.shownError === provided)
    }
}
