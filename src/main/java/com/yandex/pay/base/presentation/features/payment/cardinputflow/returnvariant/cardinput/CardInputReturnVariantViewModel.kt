/*
 * Screen-level view model for the return-variant card input. It adds no state or behavior of its
 * own and only forwards its dependencies to BasePaymentCardInputViewModel. The base class supplies
 * the logic and the cart, avatar and bottom-bar handler interfaces that the fragment returns from
 * its getters. The fragment obtains it through ReturnVariantComponent using the factory declared
 * inside.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.nfc.IsNfcSupportedAndRequiredUseCase
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.base.presentation.features.payment.cardinputflow.common.cardinput.BasePaymentCardInputViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica

/**
 * Arguments reach the base constructor by position, in an order that differs from this parameter
 * list. In the base call, metrica comes before getUserDetailsUseCase and cashbackRepository, so
 * adding or reordering a dependency must follow the base signature, not this one.
 */
internal class CardInputReturnVariantViewModel(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    savedStateHandle: SavedStateHandle,
    cardBindingInteractor: CardBindingInteractor,
    validationFacade: ValidationFacade,
    networkImageFacade: NetworkImageFacade,
    cardNumberFormatter: CardNumberFormatter,
    expirationDateFormatter: ExpirationDateFormatter,
    expirationDateParser: ExpirationDateParser,
    getCardsUseCase: GetCardsUseCase,
    getUserDetailsUseCase: GetUserDetailsUseCase,
    isNfcSupportedAndRequiredUseCase: IsNfcSupportedAndRequiredUseCase,
    popupNfcHintCache: PopupNfcHintCache,
    cashbackRepository: CashbackRepository,
    metrica: Metrica
) : BasePaymentCardInputViewModel(
    storeConfig,
    router,
    savedStateHandle,
    cardBindingInteractor,
    validationFacade,
    networkImageFacade,
    cardNumberFormatter,
    expirationDateFormatter,
    expirationDateParser,
    getCardsUseCase,
    isNfcSupportedAndRequiredUseCase,
    popupNfcHintCache,
    metrica,
    getUserDetailsUseCase,
    cashbackRepository
) {

    /**
     * Single-method factory that also receives a SavedStateHandle. The component can supply it as
     * a lambda, and the created model gets the handle to pass on to the base.
     */
    fun interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<CardInputReturnVariantViewModel>
}
