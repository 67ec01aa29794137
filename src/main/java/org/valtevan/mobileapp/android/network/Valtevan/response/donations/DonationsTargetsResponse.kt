/*
 * Bundles lists of groups and programs with one top target, and every part is nullable.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.donations

data class DonationsTargetsResponse(
    val groups: List<DonationsTargetsTheGroupResponse>?,
    val programs: List<DonationsTargetsTheProgramResponse>?,
    val top: DonationsTargetsTopResponse?
)
