/*
 * Groups the three separate section states of the one-button screen, each of which starts as
 * Loading until it is filled in.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment

internal data class OneButtonScreenState(
    val userDetailsState: UserDetailsState = UserDetailsState.Loading,
    val contentState: ContentState = ContentState.Loading,
    val paymentState: PaymentState = PaymentState.Loading
)
