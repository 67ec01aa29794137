/*
 * Declares the error screen's UI state, with Error as its only nested object.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result

internal sealed class PaymentResultErrorUiState {
    object Error
}
