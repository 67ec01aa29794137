/*
 * Wraps a MainActivity as a one-argument callback that hands a loaded CardPaymentsSummaryResponse
 * straight to onCardSummaryLoaded; invoke casts the stored receiver, so a non-MainActivity
 * receiver throws ClassCastException.
 */
package org.valtevan.mobileapp.android

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import org.valtevan.mobileapp.android.network.Valtevan.response.donations.CardPaymentsSummaryResponse

internal class CardSummaryLoadedReference(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, MainActivity::class.java, "onCardSummaryLoaded", "onCardSummaryLoaded(Lorg/valtevan/mobileapp/android/network/Valtevan/response/donations/CardPaymentsSummaryResponse;)V", 0),
    Function1<CardPaymentsSummaryResponse, Any?> {
    override fun invoke(p1: CardPaymentsSummaryResponse) {
        (this.receiver as MainActivity).onCardSummaryLoaded(p1)
    }
}
