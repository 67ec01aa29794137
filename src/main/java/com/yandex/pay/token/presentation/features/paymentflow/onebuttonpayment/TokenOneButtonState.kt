/*
 * Screen state for the token one-button screen, carrying a default `OneButtonScreenState` to meet
 * the base `State` contract used by the fragment.
 */
package com.yandex.pay.token.presentation.features.paymentflow.onebuttonpayment

import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.OneButtonScreenState
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment.State

internal data class TokenOneButtonState(
    override val oneButtonScreenState: OneButtonScreenState = OneButtonScreenState(),
) : State
