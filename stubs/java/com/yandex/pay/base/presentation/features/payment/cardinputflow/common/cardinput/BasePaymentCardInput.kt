// Stand-in: the payment's card input screen (the card form with the payment's header and bottom bar).
package com.yandex.pay.base.presentation.features.payment.cardinputflow.common.cardinput

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import com.yandex.pay.base.R
import com.yandex.pay.base.core.models.annotation.AnnotationType
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.nfc.IsNfcSupportedAndRequiredUseCase
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache
import com.yandex.pay.base.databinding.YpayFragmentPaymentCardInputBinding
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base.BaseCardFormViewModel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base.SigleAddCardState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardSideEffect
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.CardNumberTextWatcher
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.ExpirationDateTextWatcher
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.highlightValidationErrors
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.mainButtonAction
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.mainButtonState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.mainButtonTitleRes
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.resolveValidationErrorLabel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IAvatarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IBottomBarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.ICartActionsHandler
import com.yandex.pay.base.presentation.navigation.api.CashbackFeature
import com.yandex.pay.base.presentation.navigation.api.ChangeAuthorizedUserFeature
import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.base.presentation.views.buttons.ButtonBottomBarWithAgreementView
import com.yandex.pay.base.presentation.views.cardbinding.contract.TextState
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.arguments.toNavArg
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.widgets.view.PlusStateView
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** The payment's card form; a checked card is handed to the screen, which starts its binding. */
internal abstract class BasePaymentCardInputViewModel(
    storeConfig: StoreConfig,
    router: Router,
    savedStateHandle: SavedStateHandle,
    cardBindingInteractor: CardBindingInteractor,
    validationFacade: ValidationFacade,
    private val networkImageFacade: NetworkImageFacade,
    cardNumberFormatter: CardNumberFormatter,
    expirationDateFormatter: ExpirationDateFormatter,
    expirationDateParser: ExpirationDateParser,
    getCardsUseCase: GetCardsUseCase,
    isNfcSupportedAndRequiredUseCase: IsNfcSupportedAndRequiredUseCase,
    popupNfcHintCache: PopupNfcHintCache,
    private val metrica: Metrica,
    getUserDetailsUseCase: GetUserDetailsUseCase,
    cashbackRepository: CashbackRepository,
) : BaseCardFormViewModel(
    storeConfig, router, cardBindingInteractor, validationFacade, cardNumberFormatter, expirationDateFormatter,
    expirationDateParser, popupNfcHintCache, isNfcSupportedAndRequiredUseCase.execute(),
), ICartActionsHandler, IAvatarActionsHandler, IBottomBarActionsHandler {

    private val cardsToBind = Channel<NewCard>(Channel.BUFFERED)

    /** Checked cards the screen must bind. */
    val startAddCard = cardsToBind.receiveAsFlow()

    override fun startBinding(card: NewCard) {
        cardsToBind.trySend(card)
    }

    /** The icon of the network the typed number belongs to. */
    fun networkImage(number: String): Int = networkImageFacade.image(number)

    override fun selectUser() = router.navToFlow(ChangeAuthorizedUserFeature::class.java)

    override fun openPlusPointsInfo() = router.navToFlow(CashbackFeature::class.java)

    override fun openLicenseAgreement(annotationType: AnnotationType) =
        router.navToFlow(ExternalLinkFeature::class.java, mapOf("url" to annotationType.value.toNavArg()))
}

/** The payment's card input screen. */
internal abstract class BasePaymentCardInputFragment :
    BaseFragment<SigleAddCardState, AddCardSideEffect>(R.layout.ypay_fragment_payment_card_input) {

    abstract override val viewModel: BasePaymentCardInputViewModel

    abstract fun getAvatarActionsHandler(): IAvatarActionsHandler

    abstract fun getCartActionsHandler(): ICartActionsHandler

    abstract fun getBottomBarActionsHandler(): IBottomBarActionsHandler

    abstract fun startAddCard(newCard: NewCard)

    private lateinit var binding: YpayFragmentPaymentCardInputBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = YpayFragmentPaymentCardInputBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        val input = binding.ypayCardInputView
        input.cardNumberInput.binding.ypayPanInputText.addTextChangedListener(CardNumberTextWatcher(viewModel))
        input.cardExpirationDateInput.binding.ypayExpirationDateInputText.addTextChangedListener(ExpirationDateTextWatcher(viewModel))
        input.cardCvvInput.binding.ypayCvnInputText.doAfterTextChanged { viewModel.onCvvChanged(it.toString()) }
        binding.ypayBackButton.setOnClickListener { viewModel.onBackPressed() }
        binding.ypayAvatarHandler.setOnClickListener { getAvatarActionsHandler().selectUser() }
        binding.ypayBottomBar.onPlusPointsViewClick = getBottomBarActionsHandler()::openPlusPointsInfo
        binding.ypayBottomBar.onAnnotationClick = getBottomBarActionsHandler()::openLicenseAgreement
        viewLifecycleOwner.lifecycleScope.launch { viewModel.startAddCard.collect(::startAddCard) }
    }

    override fun render(state: SigleAddCardState) {
        val form = state.addCardUiState
        with(binding.ypayCardInputView) {
            updateCardNumberInput(form.details)
            updateCardNumberTextState(if (form.step is AddCardStep.CardNumber) TextState.REGULAR else TextState.MASKED)
            if (form.step is AddCardStep.CardNumber) switchToCardNumber() else switchToCardDetails()
            highlightValidationErrors(form.details)
        }
        val label = binding.ypayCardInputErrorLabel
        label.text = label.resolveValidationErrorLabel(form.details)
        label.visibility = if (label.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.ypayBottomBar.updateState(
            ButtonBottomBarWithAgreementView.State(
                legalTextId = com.yandex.pay.strings.R.string.ypay_license_agreement_text_card,
                showPlusView = false,
                mainButtonState = form.buttonState.mainButtonState,
                plusViewState = PlusStateView.DEFAULT_STATE,
            ),
        )
        binding.ypayBottomBar.mainButtonState = binding.ypayBottomBar.mainButtonState.copy(titleText = getString(form.buttonState.mainButtonTitleRes))
        binding.ypayBottomBar.onMainButtonClick = form.buttonState.mainButtonAction
    }

    override fun sideEffect(sideEffect: AddCardSideEffect) = with(binding.ypayCardInputView) {
        when (sideEffect) {
            AddCardSideEffect.GainFocusNumber -> gainFocusNumber()
            AddCardSideEffect.GainFocusCvv -> gainFocusCvv()
            AddCardSideEffect.GainFocusExpirationDate -> gainFocusExpirationDate()
        }
    }
}
