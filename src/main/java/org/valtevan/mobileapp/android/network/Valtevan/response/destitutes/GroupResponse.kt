/*
 * Maps one group entry of a destitute record, with id, name and groupTypeId as the JSON gives
 * them.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.destitutes

import com.google.gson.annotations.SerializedName

data class GroupResponse(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("groupTypeId") val groupTypeId: Int
)
