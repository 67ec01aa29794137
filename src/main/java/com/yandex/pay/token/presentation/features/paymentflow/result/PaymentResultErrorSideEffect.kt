/*
 * Side effects the error screen emits; the only one is a snackbar with a message resource and a
 * duration.
 */
package com.yandex.pay.token.presentation.features.paymentflow.result

import androidx.annotation.StringRes

sealed interface PaymentResultErrorSideEffect {
    class SnackBar(@StringRes val message: Int, val duration: Int) : PaymentResultErrorSideEffect
}
