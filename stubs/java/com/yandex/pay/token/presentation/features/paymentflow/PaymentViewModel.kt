// Stand-in: the token payment screen's view model: the order summary, the user's cards and the pay button.
package com.yandex.pay.token.presentation.features.paymentflow

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.R
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.core.models.annotation.AnnotationType
import com.yandex.pay.base.core.models.cards.CardBindingState
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.metrica.events.PayEvent
import com.yandex.pay.base.presentation.features.payment.BottomBarState
import com.yandex.pay.base.presentation.features.payment.PaymentContentState
import com.yandex.pay.base.presentation.features.payment.PaymentSideEffect
import com.yandex.pay.base.presentation.features.payment.SelectedPaymentMethod
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IAvatarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IBottomBarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentActionHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler
import com.yandex.pay.base.presentation.navigation.api.CashbackFeature
import com.yandex.pay.base.presentation.navigation.api.ChangeAuthorizedUserFeature
import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.openBottomSheetWith
import com.yandex.pay.base.presentation.navigation.data.CartDestination
import com.yandex.pay.base.presentation.views.payment.format.CardDetailsFormatter
import com.yandex.pay.base.presentation.views.payment.SummaryItemStateView
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.arguments.toNavArg
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.core.widgets.R as LegalR
import com.yandex.pay.token.TokenData

/**
 * The payment screen: the order from [tokenData] and the user's saved cards; with no card chosen
 * the user adds one first, then the pay button starts the payment.
 */
internal class PaymentViewModel(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    tokenData: TokenData,
    merchantData: MerchantData,
    cardBindingInteractor: CardBindingInteractor,
    getCardsUseCase: GetCardsUseCase,
    private val metrica: Metrica,
    private val context: Context,
) : BaseViewModel<State, PaymentSideEffect>(
    State(
        bottomBarState = State().bottomBarState.copy(buttonState = BottomBarState.PayButtonState.ENABLED),
        contentState = PaymentContentState.DEFAULT_STATE.copy(
            stateView = PaymentContentState.StateView.CONTENT,
            summaryState = SummaryItemStateView(SummaryItemStateView.State.NORMAL, merchantData.name.value, 1, true, tokenData.amount, tokenData.currency),
        ),
    ),
    storeConfig,
    router,
), IPaymentContentActionsHandler, IAvatarActionsHandler, IBottomBarActionsHandler, IPaymentActionHandler {

    private var isNewCardBound = false
    private var isContentShown = false

    init {
        intent {
            cardBindingInteractor.cardBindingState.collect { if (it is CardBindingState.Success) isNewCardBound = true }
        }
        intent {
            getCardsUseCase.execute().collect { cards ->
                val shown = cards.orEmpty().map {
                    UserCardInfo(UserCardInfo.Id(it.id.value), it.bankLogo?.let { logo -> UserCardInfo.BankLogo(logo.shortLogo.lightUrl) },
                        it.last4Digits, it.cardNetwork.stringCode, CardDetailsFormatter.getCardNetworkImage(it.cardNetwork, false))
                }
                val locked = cards.orEmpty().filterNot { it.isEnabled }.map { UserCardInfo.Id(it.id.value) }.toSet()
                reducer { state.copy(contentState = state.contentState.copy(cards = shown, lockedCards = locked)) }
            }
        }
    }

    override fun onCheckoutClick() {
        intent {
            if (state.contentState.selectedPaymentMethod == SelectedPaymentMethod.NewCard && !isNewCardBound) {
                router.openBottomSheetWith(R.id.add_card_graph)
                return@intent
            }
            reducer {
                state.copy(bottomBarState = state.bottomBarState.copy(
                    buttonState = BottomBarState.PayButtonState.LOADING,
                    buttonClickText = BottomBarState.PayButtonText.IN_PAYMENT,
                ))
            }
            sideEffect(PaymentSideEffect.PaymentProcess)
        }
    }

    fun onContentLoadingComplete() {
        if (!isContentShown) {
            isContentShown = true
            metrica.send(PayEvent.StartPaymentForm)
        }
    }

    fun onOpenCartClick() = router.navToFlow(CartDestination::class.java)

    override fun onSplitClick() = Unit

    override fun onSplitEnableClick() = Unit

    override fun onSplitInfoClick() = Unit

    override fun onAddCardClick() = router.openBottomSheetWith(R.id.add_card_graph)

    override fun onPlusCardClick(id: PlusCardInfo.Id) = select(SelectedPaymentMethod.PlusCard)

    /** A card that the back end disables is shown locked and cannot be chosen. */
    override fun onCardClick(id: UserCardInfo.Id) {
        if (id !in store.stateFlow.value.contentState.lockedCards) select(SelectedPaymentMethod.Card(CardId(id.value)))
    }

    override fun onBillingContactCreated() = onCheckoutClick()

    override fun selectUser() = router.navToFlow(ChangeAuthorizedUserFeature::class.java)

    override fun openPlusPointsInfo() = router.navToFlow(CashbackFeature::class.java)

    /** Opens the terms that a link of the legal text names, at their address in the SDK's strings. */
    override fun openLicenseAgreement(annotationType: AnnotationType) {
        val address = when (annotationType.value) {
            "license" -> LegalR.string.ypay_license_agreement_url
            "split" -> LegalR.string.ypay_split_agreement_url
            "sbp" -> LegalR.string.ypay_sbp_agreement_url
            else -> return
        }
        router.navToFlow(ExternalLinkFeature::class.java, mapOf("url" to context.getString(address).toNavArg()))
    }

    private fun select(method: SelectedPaymentMethod) {
        intent { reducer { state.copy(contentState = state.contentState.copy(selectedPaymentMethod = method)) } }
    }

    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<PaymentViewModel>
}
