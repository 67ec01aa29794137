/*
 * Builds a detailed error text for the captured throwable using the presenter's context and hands
 * it to the view's showError.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.utils.VkAuthErrorsUtils

internal class FastLoginShowErrorAction(
    private val presenter: VkFastLoginPresenter,
    private val e: Throwable
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showError(VkAuthErrorsUtils.getDetailedError(presenter.context, e))
    }
}
