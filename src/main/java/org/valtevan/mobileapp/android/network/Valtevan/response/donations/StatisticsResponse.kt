/*
 * An overall total plus per-year StatisticalYear entries, both nullable.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.donations

data class StatisticsResponse(
    val totalSummary: Int?,
    val years: List<StatisticalYear>?
)
