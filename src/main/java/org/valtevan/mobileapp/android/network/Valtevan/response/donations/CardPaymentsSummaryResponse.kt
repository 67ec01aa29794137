/*
 * Wraps one nullable integer card-payments total, so callers must handle null.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.donations

data class CardPaymentsSummaryResponse(
    val summary: Int?
)
