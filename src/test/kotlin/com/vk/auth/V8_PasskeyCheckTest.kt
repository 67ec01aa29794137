/*
 * Tests the passkey check screen as `DefaultAuthRouter` opens it. `setUp` starts `SuperappKit`
 * with a silent-token exchanger that always succeeds with "token-of-<silent token>". It also
 * installs a router that records restore requests and registers a callback that collects every
 * `AuthResult`. `passkeyCheck` asks the router for the screen, replays the started intent into a
 * built `DefaultAuthActivity`, and returns its decor view for text lookups.
 * `PasskeySignInDelegate.account` decides whether the device's passkey yields a user; while it is
 * null, no sign-in happens. `tearDown` closes the host and resets all of this static state.
 */
package com.vk.auth

import android.view.View
import com.vk.auth.api.models.AuthResult
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.fullscreenpassword.FullscreenPasswordFragment
import com.vk.auth.main.AuthLib
import com.vk.auth.main.DefaultAuthRouter
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkClientAuthCallback
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkFastLoginModifiedUser
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.auth.passkey.PasskeyAlternative
import com.vk.auth.passkey.PasskeyCheckInfo
import com.vk.auth.passkey.web.PasskeyWebAuthScreen
import com.vk.auth.restore.RestoreReason
import com.vk.dto.common.id.UserId
import com.vk.passkey.PasskeySignInDelegate
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.SuperappKit
import com.vk.superapp.SuperappKitConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** V8 passkey check: the device's passkey signs the account in; a cancelled one offers the other way in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V8_PasskeyCheckTest {
    /**
     * The exchanger turns this info's token "silent-7" into the access token "token-of-silent-7".
     */
    private val anna = SilentAuthInfo(UserId(7), "uuid-7", "silent-7", "Anna", "K")
    /**
     * The results are checked with `single()`, so a second sign-in in one test fails it.
     */
    private val signedIn = ArrayList<AuthResult>()
    private val listener = object : VkClientAuthCallback {
        override fun onAuth(authResult: AuthResult) {
            signedIn += authResult
        }
    }

    /** What the screen asked the router to open. */
    private val opened = ArrayList<Any>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        SuperappKit.init(SuperappKitConfig.Builder(app).setAuthModelData("secret")
            .setSilentTokenExchanger(object : VkSilentTokenExchanger {
                // Succeeds for any user with no network call, keeping the user id and deriving the
                // token from the silent token.
                override fun exchangeSilentToken(user: SilentAuthInfo, modifiedUser: VkFastLoginModifiedUser?, source: SilentAuthSource) =
                    VkSilentTokenExchanger.Result.Success("token-of-${user.token}", user.userId)
            }).build())
        // Only `openRestore` is overridden. Every other route, including the `openPasskeyCheck`
        // used below, keeps `DefaultAuthRouter`'s behaviour.
        AuthLib.authRouter = object : DefaultAuthRouter(app) {
            override fun openRestore(reason: RestoreReason) { opened += reason }
        }
        // The callback is removed in `tearDown`; otherwise listeners from earlier tests would pile
        // up on the static lib.
        VkClientAuthLib.addAuthCallback(listener)
        DefaultAuthActivity.current()?.finish() // a host left by another test would take the screen
    }

    /**
     * The controller is kept so that `tearDown` can take the host through its lifecycle.
     */
    private var host: ActivityController<DefaultAuthActivity>? = null

    @After
    fun tearDown() {
        // Safe calls skip the teardown when a test never opened a host.
        host?.pause()?.stop()?.destroy()
        VkClientAuthLib.removeAuthCallback(listener)
        // The passkey account and the router are static, so they are cleared for the next test.
        PasskeySignInDelegate.account = null
        AuthLib.authRouter = null
    }

    /** The passkey check opened by the router: it starts the auth host with the screen. */
    private fun passkeyCheck(alternative: PasskeyAlternative): View {
        // The phone "+79000000012" and sid "sid-8" set here are the values the tests later expect
        // in the restore reason and in the password screen's arguments.
        AuthLib.authRouter!!.openPasskeyCheck(PasskeyCheckInfo("+79000000012", "sid-8", alternative, PasskeyWebAuthScreen.fromFlowType(false), true))
        // The router starts the activity from the application, so the started intent is taken from
        // the application's shadow and built into a real host with the same extras.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val host = Robolectric.buildActivity(DefaultAuthActivity::class.java, started).setup().also { this.host = it }.get()
        // `waitFor { false }` is never done, so it always runs all 100 rounds and lets the
        // screen's first passkey attempt settle.
        waitFor { false }
        return host.window.decorView
    }

    /**
     * Runs up to 100 rounds; each round in which `done()` is false sleeps 10 ms and idles the main
     * looper. It does not fail on its own, so the assertion that follows catches a timeout.
     */
    private fun waitFor(done: () -> Boolean) = repeat(100) { if (!done()) { Thread.sleep(10); idle() } }

    @Test
    fun v8_devicePasskeySignsInAndReachesTheAuthResult() {
        // With an account set, the device passkey signs this user in.
        PasskeySignInDelegate.account = anna
        passkeyCheck(PasskeyAlternative.METHOD_SELECTOR)
        waitFor { signedIn.isNotEmpty() }
        // The result holds the exchanger's token, null as its second field, and user 7.
        assertEquals(AuthResult("token-of-silent-7", null, UserId(7)), signedIn.single())
    }

    @Test
    fun aCancelledPasskeyOffersRetryAndTheOtherWayIn() {
        // the passkey is the only factor: the way out is restoring access
        val screen = passkeyCheck(PasskeyAlternative.RESTORE)
        // With no passkey account, the first attempt ends without a sign-in.
        assertTrue(signedIn.isEmpty())
        viewWithText(screen, "Restore access")!!.performClick()
        // The restore reason carries the phone that `passkeyCheck` put into the check info.
        assertEquals(RestoreReason.PasskeyIsUnavailable("+79000000012"), opened.single())

        // a retry asks the server again; now the device has the passkey
        PasskeySignInDelegate.account = anna
        // The retry runs after the account is set, so this second attempt succeeds.
        viewWithText(screen, "Try again")!!.performClick()
        waitFor { signedIn.isNotEmpty() }
        assertEquals(UserId(7), signedIn.single().uid)
    }

    @Test
    fun withAPasswordTheOtherWayIsTheFullscreenPassword() {
        val screen = passkeyCheck(PasskeyAlternative.PASSWORD)
        viewWithText(screen, "Sign in another way")!!.performClick()
        idle()
        // The cast fails the test if any other fragment fills the content container.
        val password = host!!.get().supportFragmentManager.findFragmentById(android.R.id.content) as FullscreenPasswordFragment
        // The password screen's arguments must carry the check's phone and sid, along with two
        // true flags.
        assertEquals(FullscreenPasswordData("+79000000012", true, "sid-8", true), password.requireArguments().getParcelable<FullscreenPasswordData>("FULLSCREEN_PASSWORD_DATA"))
    }
}
