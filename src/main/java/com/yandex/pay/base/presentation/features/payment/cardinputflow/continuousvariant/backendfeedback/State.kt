/*
 * Single-field screen state for the feedback view model, which starts in Loading until a binding
 * result arrives.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.backendfeedback

internal data class State(
    val feedbackState: FeedbackState
) {
    companion object {
        val INITIAL = State(
            feedbackState = FeedbackState.Loading
        )
    }
}
