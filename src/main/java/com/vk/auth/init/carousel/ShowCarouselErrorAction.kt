/*
 * Deferred action that, when invoked, shows the error's detailed message on the presenter's view,
 * and does nothing if no view is attached.
 */
package com.vk.auth.init.carousel

import com.vk.auth.utils.VkAuthErrorsUtils

internal class ShowCarouselErrorAction(
    private val presenter: BaseProfileCarouselPresenter<ProfileCarouselContract.View>,
    private val error: Throwable
) : () -> Unit {

    override fun invoke() {
        presenter.view?.showError(
            VkAuthErrorsUtils.getDetailedError(presenter.appContext, error)
        )
    }

}
