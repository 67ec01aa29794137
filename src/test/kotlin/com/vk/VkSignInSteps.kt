package com.vk

import android.view.View
import androidx.fragment.app.Fragment
import com.vk.auth.DefaultAuthActivity
import com.vk.auth.client.R as ClientR
import com.vk.auth.init.login.EnterLoginFragment
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.AuthLib
import com.vk.auth.main.DefaultAuthRouter
import com.vk.auth.main.DefaultSignUpStrategy
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import com.vk.auth.viewWithText
import com.vk.silentauth.SilentAuthInfo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.valtevan.mobileapp.android.AccountSteps
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.StandIns
import org.valtevan.mobileapp.android.VkDevUtils

/** The app's way into the VK sign-in, as a user takes it: MainActivity, the login screen's VK button, its sheet, the VK ID screens. */
internal object VkSignInSteps {
    /** MainActivity with nobody signed in and [offered] as the accounts VK apps offer, on its login screen: the app and its VK button. */
    fun loginScreen(offered: List<SilentAuthInfo> = emptyList()): Pair<MainActivity, VkFastLoginButton> {
        VkClientAuthLib.logout()
        DefaultAuthActivity.current()?.finish() // a sign-in host another test left open
        VkClientAuthLib.vkSilentAuthInfoProvider.offeredAccounts = offered
        val activity = AccountSteps.startApp().get()
        // the application set the kit up before the test pointed the app at the stand-in server: again, as at start
        VkDevUtils.initSuperAppKit(RuntimeEnvironment.getApplication())
        // the library's routers on this run's application (an earlier test's run left them on its own)
        DefaultAuthRouter(RuntimeEnvironment.getApplication()).let { AuthLib.authRouter = it; AuthLib.authConfig = AuthConfig(it, DefaultSignUpStrategy(it)) }
        AccountSteps.drawer(activity, R.id.menuItemPersonal)
        return activity to AccountSteps.front(activity).requireView().findViewById(R.id.Login_VK)
    }

    /** The views of the one-tap sheet open on [activity], if one is. */
    fun sheet(activity: MainActivity): View? {
        StandIns.idleUntil(300)
        return activity.supportFragmentManager.fragments.filterIsInstance<VkFastLoginBottomSheetFragment>()
            .singleOrNull()?.dialog?.window?.decorView
    }

    /** From MainActivity to the VK ID enter-login screen: login screen, VK button, sheet, "Sign in with VK ID". */
    fun enterLogin(): Pair<MainActivity, EnterLoginFragment> {
        val (activity, button) = loginScreen()
        button.performClick()
        val sheet = sheet(activity)!!
        viewWithText(sheet, sheet.context.getString(ClientR.string.vk_connect_external_service_login_vkid))!!.performClick()
        return activity to authScreen() as EnterLoginFragment
    }

    /** The sign-in screen in front: on the auth host the app last started, else on the one open. */
    fun authScreen(): Fragment? {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == DefaultAuthActivity::class.java.name }
            ?.let { Robolectric.buildActivity(DefaultAuthActivity::class.java, it).setup() }
        StandIns.idleUntil(300)
        return DefaultAuthActivity.current()?.supportFragmentManager?.findFragmentById(android.R.id.content)
    }
}
