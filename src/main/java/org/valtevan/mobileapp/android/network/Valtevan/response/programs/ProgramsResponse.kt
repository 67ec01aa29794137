package org.valtevan.mobileapp.android.network.Valtevan.response.programs

/** Answer of GET programs. */
data class ProgramsResponse(
    val items: List<ProgramsItemResponse>?
)
