/*
 * A group with a required id, an optional name and an optional list of letters.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.donations

data class DonationsTargetsTheGroupResponse(
    val id: Int,
    val letters: List<DonationsTargetsTheGroupLetterResponse>?,
    val name: String?
)
