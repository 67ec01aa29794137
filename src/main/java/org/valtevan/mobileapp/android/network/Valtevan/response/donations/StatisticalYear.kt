/*
 * One year paired with its summary total, both as non-nullable integers.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.donations

data class StatisticalYear(
    val year: Int,
    val summary: Int,
)
