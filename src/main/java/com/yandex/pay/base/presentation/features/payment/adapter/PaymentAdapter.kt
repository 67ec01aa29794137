/*
 * Builds the payment list adapter over AdapterContract rows by handing the diff-based base adapter
 * seven delegates and a PaymentAdapterCallback for comparing items. Each click lambda is a bound
 * reference to the handler passed in, so card, Plus card, add-card and split actions all go to
 * that one handler.
 */
package com.yandex.pay.base.presentation.features.payment.adapter

import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler
import com.yandex.pay.core.widgets.recycler.DiffUtilDelegationAdapter

/**
 * The handler is used only while building the delegates and is not kept as a property.
 * onAddCardClick, onPlusCardClick and onCardClick each feed two delegates.
 */
internal class PaymentAdapter(
    contentActionsHandler: IPaymentContentActionsHandler
) : DiffUtilDelegationAdapter<AdapterContract>(
    delegates = arrayOf(
        splitViewDelegate(
            onSplitClick = contentActionsHandler::onSplitClick,
            onSplitEnableClick = contentActionsHandler::onSplitEnableClick,
            onSplitInfoClick = contentActionsHandler::onSplitInfoClick
        ),
        carouselPaymentsItemsDelegate(
            onAddCardClick = contentActionsHandler::onAddCardClick,
            onPlusCardClick = contentActionsHandler::onPlusCardClick,
            onCardClick = contentActionsHandler::onCardClick
        ),
        plusCardDelegate(
            onPlusCardClick = contentActionsHandler::onPlusCardClick
        ),
        paymentMethodsDelegate(
            onCardClick = contentActionsHandler::onCardClick
        ),
        addPaymentMethodDelegate(
            onAddCardClick = contentActionsHandler::onAddCardClick
        ),
        unavailableSplitDelegate(),
        shimmerLoadingContent(),
    ),
    callback = PaymentAdapterCallback()
)
