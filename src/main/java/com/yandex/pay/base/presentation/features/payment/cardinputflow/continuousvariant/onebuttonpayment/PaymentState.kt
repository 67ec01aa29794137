/*
 * Models the payment section: Loading until the order sum, its currency and the current payment
 * step are all known.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment

import com.yandex.pay.base.api.CurrencyCode

internal sealed interface PaymentState {
    object Loading : PaymentState

    data class PaymentInfo(
        val orderSum: String,
        val currencyCode: CurrencyCode,
        val paymentStep: PaymentStep
    ) : PaymentState
}
