/*
 * Turns the captured throwable into a detailed message with the presenter's context via
 * VkAuthErrorsUtils, then shows it through the view.
 */
package com.vk.auth.ui.fastlogin

import com.vk.auth.utils.VkAuthErrorsUtils

internal class FastLoginShowDetailedErrorAction(
    private val presenter: VkFastLoginPresenter,
    private val e: Throwable
) : Function0<Unit> {
    override fun invoke() {
        presenter.view.showError(VkAuthErrorsUtils.getDetailedError(presenter.context, e))
    }
}
