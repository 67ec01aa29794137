// Stand-in: the continuous variant's 3-D Secure view model.
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.confirm3ds

import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.presentation.confirm3ds.CardBinding3DSViewModel
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacadeProvider
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter

/** The continuous variant's 3-D Secure screen: the shared 3-D Secure page of a card binding. */
internal class CardContinuousVariant3DSViewModel(
    storeConfig: StoreConfig,
    cardBindingInteractor: CardBindingInteractor,
    webViewFacadeProvider: WebViewFacadeProvider,
    router: BottomSheetRouter,
) : CardBinding3DSViewModel(storeConfig, cardBindingInteractor, webViewFacadeProvider, router) {
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<CardContinuousVariant3DSViewModel>
}
