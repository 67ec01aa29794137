/*
 * Maps one disease entry of a destitute record, an id and its name.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.destitutes

import com.google.gson.annotations.SerializedName

data class DiseaseResponse(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String
)
