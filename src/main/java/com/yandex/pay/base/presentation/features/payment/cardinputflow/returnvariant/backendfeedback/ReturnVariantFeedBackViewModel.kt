/*
 * Keeps the base backend feedback behavior and changes only where restarting and closing lead.
 * Restarting returns to the card input return-variant screen, while closing does nothing.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback

import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.BaseBackendFeedBackViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.models.session.SessionId

internal class ReturnVariantFeedBackViewModel(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    sessionId: SessionId
) : BaseBackendFeedBackViewModel(
    storeConfig = storeConfig,
    router = router,
    sessionId = sessionId
) {

    override fun restartFlow() {
        // Goes back to the existing card input screen in the back stack.
        router.backToScreen(R.id.ypay_cardinputreturnvariantfragment)
    }

    /**
     * This is a no-op because the fragment hides the close button in this variant.
     */
    override fun close() = Unit

    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<ReturnVariantFeedBackViewModel>
}
