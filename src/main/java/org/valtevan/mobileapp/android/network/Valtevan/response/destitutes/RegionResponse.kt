/*
 * Maps one region entry by property name, because without @SerializedName Gson matches the JSON
 * keys to id and name directly.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.destitutes

data class RegionResponse (
        val id: Int,
        val name: String
)
