// Stand-in for the VK SDK's default way the fullscreen password screen shows a failed phone check.
package com.vk.auth.fullscreenpassword

import com.vk.auth.utils.VkAuthErrorsUtils

/** Shows [error] on [presenter]'s screen as a detailed message. */
internal class AuthErrorHandler(private val presenter: FullscreenPasswordPresenter, private val error: Throwable) : () -> Unit {
    override fun invoke() {
        presenter.view?.showErrorMessage(VkAuthErrorsUtils.getDetailedError(presenter.appContext, error).text)
    }
}
