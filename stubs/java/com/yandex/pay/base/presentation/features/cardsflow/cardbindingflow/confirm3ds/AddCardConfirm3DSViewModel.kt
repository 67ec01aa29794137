// Stand-in: the add-card flow's 3-D Secure screen's view model.
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds

import androidx.fragment.app.Fragment
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.architecture.dagger.newComponent
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.presentation.confirm3ds.CardBinding3DSViewModel
import com.yandex.pay.base.presentation.confirm3ds.webview.WebViewFacadeProvider
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter

/** The add-card flow's 3-D Secure screen: the shared 3-D Secure page of a card binding. */
internal class AddCardConfirm3DSViewModel(
    storeConfig: StoreConfig,
    cardBindingInteractor: CardBindingInteractor,
    webViewFacadeProvider: WebViewFacadeProvider,
    router: BottomSheetRouter,
) : CardBinding3DSViewModel(storeConfig, cardBindingInteractor, webViewFacadeProvider, router) {
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<AddCardConfirm3DSViewModel>
}

/** Builds the add-card flow's component for [fragment]. */
internal class AddCardConfirm3DSComponentProvider(private val fragment: Fragment) : () -> CardBindingComponent {
    override fun invoke(): CardBindingComponent = fragment.newComponent(CardBindingComponent::class.java)
}
