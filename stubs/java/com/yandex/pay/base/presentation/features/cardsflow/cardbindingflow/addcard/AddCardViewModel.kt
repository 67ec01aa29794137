// Stand-in: the add-card screen's view model (the card form, in the bottom sheet).
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard

import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base.BaseCardFormViewModel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.base.metrica.events.EventAddCardProcess
import com.yandex.pay.base.presentation.navigation.api.NFCScannerFeature
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.network.metrica.Metrica

/** The card form of the add-card flow; a checked card goes to the flow's binding via [startAddCard]. */
internal class AddCardViewModel(
    storeConfig: StoreConfig,
    router: BottomSheetRouter,
    cardBindingInteractor: CardBindingInteractor,
    validationFacade: ValidationFacade,
    cardNumberFormatter: CardNumberFormatter,
    expirationDateFormatter: ExpirationDateFormatter,
    expirationDateParser: ExpirationDateParser,
    popupNfcHintCache: PopupNfcHintCache,
    nfcOptionEnabled: Boolean,
    private val metrica: Metrica,
    private val startAddCard: (NewCard) -> Unit,
) : BaseCardFormViewModel(
    storeConfig, router, cardBindingInteractor, validationFacade, cardNumberFormatter, expirationDateFormatter,
    expirationDateParser, popupNfcHintCache, nfcOptionEnabled,
) {
    override fun startBinding(card: NewCard) {
        metrica.send(EventAddCardProcess.Start)
        startAddCard(card)
    }

    override fun onNfcScanClick() = router.navToFlow(NFCScannerFeature::class.java)

    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<AddCardViewModel>
}
