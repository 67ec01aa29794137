/*
 * Bottom sheet flavour of the backend feedback view model. It passes its config, session and
 * router to the base class and turns restart and close requests into BottomSheetRouter calls.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl

import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.BaseBackendFeedBackViewModel
import com.yandex.pay.base.presentation.navigation.api.AddCardFeature
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.network.models.session.SessionId

internal class BottomSheetBackendFeedBackViewModel(
    storeConfig: StoreConfig,
    sessionId: SessionId,
    override val router: BottomSheetRouter
) : BaseBackendFeedBackViewModel(
    storeConfig = storeConfig,
    router = router,
    sessionId = sessionId
) {

    override fun restartFlow() {
        // Restarts the flow by naming AddCardFeature as the flow to start again.
        router.restartFlow(AddCardFeature::class.java)
    }

    override fun close() {
        router.closeBottomSheet()
    }

    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<BottomSheetBackendFeedBackViewModel>
}
