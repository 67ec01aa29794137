/*
 * Models the content area of the one-button payment screen: loading, failed, or loaded with a bank
 * logo that may be null.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment

import com.yandex.pay.base.core.models.cards.BankLogo

internal sealed interface ContentState {
    object Loading : ContentState

    object Error : ContentState

    data class SuccessContent(
        val bankLogo: BankLogo?
    ) : ContentState
}
