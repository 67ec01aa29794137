// Stand-ins for the VK SDK's sign-in through an external service (none is set up here).
package com.vk.auth.external

import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.disposables.Disposable

/** External services a host may sign in through instead of one-tap. */
enum class VkExternalServiceAuthMethod { NONE }

/** What a screen offering external sign-in shows. */
interface VkAuthContract {
    interface View {
        fun showErrorToast(error: String)
    }
}

/** Runs the external sign-in; with no service set up there is nothing to run. */
class VkExternalAuthDelegate(private val view: VkAuthContract.View) {
    fun startExternalAuthFlow(user: SilentAuthInfo?): Disposable = Disposable.empty()
}
