// Stand-in: what the card check's result screen shows.
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.backendfeedback

/** The card check is running, or failed with [exception]. */
internal sealed interface FeedbackState {
    data class Error(val exception: Throwable) : FeedbackState
    object Loading : FeedbackState
}
