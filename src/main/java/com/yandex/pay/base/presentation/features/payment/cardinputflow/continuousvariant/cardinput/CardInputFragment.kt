/*
 * Card-input screen of the continuous binding flow, holding two view models built from
 * ContinueVariantComponent factories against card_binding_continuous_graph. CardInputViewModel
 * handles avatar, cart and bottom bar actions for the base fragment. The entered card goes to
 * CardInputContinuousViewModelGraph, which runs the binding and the navigation that follows.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput

import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.architecture.boilerplates.injectedViewModelGraph
import com.yandex.pay.base.core.models.cards.NewCard
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IAvatarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IBottomBarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.ICartActionsHandler
import com.yandex.pay.base.presentation.features.payment.cardinputflow.common.cardinput.BasePaymentCardInputFragment
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.di.ContinueVariantComponent

internal class CardInputFragment : BasePaymentCardInputFragment() {

    override val viewModel: CardInputViewModel by injectedViewModel<CardInputViewModel, ContinueVariantComponent>(
        graphIdRes = R.id.card_binding_continuous_graph,
    ) { component -> component.cardInputViewModelFactory }

    // Scoped to the navigation graph back stack entry
    private val viewModelGraph: CardInputContinuousViewModelGraph by injectedViewModelGraph<CardInputContinuousViewModelGraph, ContinueVariantComponent>(
        graphIdRes = R.id.card_binding_continuous_graph,
    ) { component -> component.cardInputViewModelGraphFactory }

    /**
     * One view model implements all three handler interfaces, so avatar, cart and bottom bar
     * actions act on the same instance.
     */
    override fun getAvatarActionsHandler(): IAvatarActionsHandler = viewModel

    override fun getCartActionsHandler(): ICartActionsHandler = viewModel


    override fun getBottomBarActionsHandler(): IBottomBarActionsHandler = viewModel

    /**
     * The fragment does not observe the binding result; the next screen is chosen by the graph
     * view model through its router.
     */
    override fun startAddCard(newCard: NewCard) = viewModelGraph.addCard(newCard)
}
