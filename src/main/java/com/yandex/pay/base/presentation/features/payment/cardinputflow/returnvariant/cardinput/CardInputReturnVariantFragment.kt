/*
 * Card-input screen for the return-variant payment flow. It resolves two view models from
 * ReturnVariantComponent under the same destination id. The screen model takes cart, avatar and
 * bottom-bar actions, and the graph model runs the binding of any card passed to startAddCard.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput

import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.architecture.boilerplates.injectedViewModelGraph
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IAvatarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IBottomBarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.ICartActionsHandler
import com.yandex.pay.base.presentation.features.payment.cardinputflow.common.cardinput.BasePaymentCardInputFragment
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent

internal class CardInputReturnVariantFragment : BasePaymentCardInputFragment() {

    /**
     * Built from the component's cardInputViewModelFactory. All three handler getters below return
     * this one instance, so it must implement every handler interface.
     */
    override val viewModel: CardInputReturnVariantViewModel by injectedViewModel<CardInputReturnVariantViewModel, ReturnVariantComponent>(
        R.id.card_binding_return
    ) { cardInputViewModelFactory }

    // ViewModel, привязанная к графу навигации; через нее запускается привязка карты.
    private val viewModelGraph: CardInputReturnVariantViewModelGraph by injectedViewModelGraph<CardInputReturnVariantViewModelGraph, ReturnVariantComponent>(
        R.id.card_binding_return
    ) { cardInputReturnVariantViewModelGraph }

    override fun getCartActionsHandler(): ICartActionsHandler = viewModel

    override fun getAvatarActionsHandler(): IAvatarActionsHandler = viewModel

    override fun getBottomBarActionsHandler(): IBottomBarActionsHandler = viewModel

    /**
     * Goes to the graph model rather than the screen model, so the binding subscription and the
     * navigation it drives are held there.
     */
    override fun startAddCard(newCard: NewCard) {
        viewModelGraph.startAddCard(newCard)
    }
}
