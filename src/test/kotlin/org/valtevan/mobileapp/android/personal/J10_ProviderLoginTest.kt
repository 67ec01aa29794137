package org.valtevan.mobileapp.android.personal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkSilentTokenExchanger
import com.vk.dto.common.id.UserId
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.SuperappKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.valtevan.mobileapp.android.AccountSteps
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.RFVkSilentTokenExchanger
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.VkDevUtils
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.screens.personal.LoginFragment
import org.valtevan.mobileapp.android.screens.personal.Personal
import java.time.Duration

/** J10: Google, Apple, OK and VK sign-in hand their token to the sign-in server, which logs the user in. */
@RunWith(RobolectricTestRunner::class)
class J10_ProviderLoginTest {
    @After
    fun forget() = AccountSteps.reset()

    private fun tapOnLogin(activity: MainActivity, button: Int) {
        AccountSteps.drawer(activity, R.id.menuItemPersonal)
        AccountSteps.front(activity).requireView().findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** Waits for the sign-in; the drawer header then shows the user (not the guest's "Войти") with the exit icon. */
    private fun loggedIn(activity: MainActivity): Boolean {
        StandIns.idleUntil { Personal.isLoggedIn() && AccountSteps.front(activity) !is LoginFragment }
        return Personal.isLoggedIn() && AccountSteps.front(activity) !is LoginFragment && AccountSteps.showsUser(activity)
    }

    private fun logout(activity: MainActivity) {
        AccountSteps.header(activity).findViewById<View>(R.id.sidemenu_exit).performClick()
        StandIns.idleUntil(100)
        FirebaseAuth.getInstance().signOut()
    }

    /** The One-Tap result Google Play services hands back: a success status and the credential with its ID token. */
    private fun oneTapResult(email: String, idToken: String): Intent {
        val credential = SignInCredential::class.java.declaredConstructors.single { it.parameterCount == 9 }
            .apply { isAccessible = true }
            .newInstance(email, null, null, null, null as Uri?, null, idToken, null, null as PublicKeyCredential?) as SignInCredential
        return Intent().also {
            SafeParcelableSerializer.serializeToIntentExtra(Status.RESULT_SUCCESS, it, "status")
            SafeParcelableSerializer.serializeToIntentExtra(credential, it, "sign_in_credential")
        }
    }

    private fun vkExchange(info: SilentAuthInfo): VkSilentTokenExchanger.Result {
        // The application set the kit up before the test pointed the app at the stand-in server: again, as at start
        VkDevUtils.initSuperAppKit(RuntimeEnvironment.getApplication())
        val exchanger = SuperappKit.config!!.silentTokenExchanger!!
        assertTrue(exchanger is RFVkSilentTokenExchanger)
        return StandIns.onIo { exchanger.exchangeSilentToken(info, null, SilentAuthSource.ONE_TAP) }
    }

    @Test
    fun j10_eachProviderHandsItsTokenToTheServer() {
        val activity = AccountSteps.startApp().get()

        // Apple, through Firebase: a new user is made from the account's e-mail
        FirebaseAuth.account = FirebaseUser("olga@mail.example", "apple-id-olga")
        tapOnLogin(activity, R.id.Login_Apple)
        assertTrue(loggedIn(activity))
        assertEquals("olga@mail.example", TempDataSingleton.user?.email)
        logout(activity)

        // Google: One-Tap's ID token goes to Firebase, then to the server, which finds Anna by her e-mail
        FirebaseAuth.account = FirebaseUser("anna@charity.example", "google-id-anna")
        tapOnLogin(activity, R.id.Login_Google)
        @Suppress("DEPRECATION") // One-Tap never started here, so its result is handed over as Play services would
        shadowOf(activity).callOnActivityResult(777, Activity.RESULT_OK, oneTapResult("anna@charity.example", "one-tap-anna"))
        assertTrue(loggedIn(activity))
        assertEquals("pt-anna-5f1c9e", TempDataSingleton.publicToken)
        logout(activity)

        // Google, for an account that has no e-mail: the server is asked without one
        FirebaseAuth.account = FirebaseUser(null, "google-id-ivan")
        tapOnLogin(activity, R.id.Login_Google)
        @Suppress("DEPRECATION")
        shadowOf(activity).callOnActivityResult(777, Activity.RESULT_OK, oneTapResult("ivan.k", "one-tap-ivan"))
        assertTrue(loggedIn(activity))
        logout(activity)

        // OK: the SDK's authorization activity (registered for its redirect) answers with an access token
        tapOnLogin(activity, R.id.Login_OK)
        val okAuth = shadowOf(activity).nextStartedActivityForResult
        assertEquals("ru.ok.android.sdk.OkAuthActivity", activity.packageManager.resolveActivity(okAuth.intent, 0)?.activityInfo?.name)
        shadowOf(activity).receiveResult(okAuth.intent, Activity.RESULT_OK,
            Intent().putExtra("access_token", "ok-access-1").putExtra("session_secret_key", "ok-secret-1"))
        assertTrue(loggedIn(activity))
        val okUser = TempDataSingleton.user!!.email
        logout(activity)

        // VK: the one-tap button's silent token is exchanged by the app's exchanger, then the kit reports the sign-in
        val vk = vkExchange(SilentAuthInfo(UserId(77), "vk-uuid-oleg", "vk-silent-oleg", "Олег", "Ким"))
        assertTrue(loggedIn(activity))
        assertEquals("Олег", TempDataSingleton.user?.fio)
        assertTrue(okUser != TempDataSingleton.user!!.email) // both sent fixed e-mails, yet they are two accounts
        vk as VkSilentTokenExchanger.Result.Success
        VkClientAuthLib.onAuth(AuthResult(vk.accessToken, null, vk.uid))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("${vk.uid.value} "))
    }

    @Test
    fun providers_cancelWithoutAnAccount() {
        val activity = AccountSteps.startApp().get()
        val cancelled = "Ошибка: Вход отменён"

        // Google: no Google Play services here, so One-Tap finds no account
        tapOnLogin(activity, R.id.Login_Google)
        StandIns.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("На устройстве нет аккаунта Google, которым уже входили в приложение", ShadowToast.getTextOfLatestToast())

        tapOnLogin(activity, R.id.Login_Apple)
        assertTrue(cancelled in AccountSteps.shown(activity))
        StandIns.later(4000)
        assertFalse(cancelled in AccountSteps.shown(activity))

        tapOnLogin(activity, R.id.Login_OK)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, 3, Intent().putExtra("error", "cancelled"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(cancelled in AccountSteps.shown(activity))

        // VK: an exchange without a silent token is refused by the server and reported to the kit as an error
        val vk = vkExchange(SilentAuthInfo(UserId(78), "", "", "Олег", "Ким"))
        assertEquals("Нет токена провайдера", (vk as VkSilentTokenExchanger.Result.Error).errorMessage)
        StandIns.idleUntil(200)
        assertFalse(Personal.isLoggedIn())
    }
}
