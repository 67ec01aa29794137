package org.valtevan.mobileapp.android.network.Valtevan.response.programs

/** One help programme of the list's programs row. */
data class ProgramsItemResponse(
    val name: String,
    val description: String?,
    val imageUrl: String?,
    val groupId: Int?,
    val detailsUrl: String?
)
