package com.vk.auth

import android.content.Context
import com.vk.auth.fullscreenpassword.FullscreenPasswordData
import com.vk.auth.main.AuthConfig
import com.vk.auth.main.AuthLib
import com.vk.auth.main.DefaultAuthRouter
import com.vk.auth.main.DefaultSignUpStrategy
import com.vk.auth.verification.base.states.CodeState
import com.vk.superapp.api.states.VkAuthState
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The sign-in routers as the library holds them, noting each screen asked for (V7, V9): the password
 * screen's data and the code checks (mask, session, first state). Background work runs at once.
 */
internal class LoginTestRouter(context: Context) : DefaultAuthRouter(context) {
    val asked = ArrayList<Any>()

    override fun openFullscreenPassword(data: FullscreenPasswordData, showBackButton: Boolean) {
        asked += data
    }

    override fun openBaseCheck(authState: VkAuthState?, phoneMask: String, sid: String, codeState: CodeState, isLoginPhone: Boolean, deviceName: String) {
        asked += BaseCheck(phoneMask, sid, codeState)
    }

    data class BaseCheck(val phoneMask: String, val sid: String, val codeState: CodeState)

    companion object {
        fun install(context: Context) = LoginTestRouter(context).also {
            RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
            AuthLib.authRouter = it
            AuthLib.authConfig = AuthConfig(it, DefaultSignUpStrategy(it))
        }

        /** Back to the library's routers on [context]. */
        fun uninstall(context: Context) {
            AuthLib.authRouter = null
            AuthLib.authConfig = DefaultAuthRouter(context).let { AuthConfig(it, DefaultSignUpStrategy(it)) }
            RxJavaPlugins.reset()
        }
    }
}
