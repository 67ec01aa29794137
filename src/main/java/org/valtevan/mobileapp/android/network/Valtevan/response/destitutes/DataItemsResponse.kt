/*
 * Holds one page of destitute records, with the skip, take and count values that the server sends
 * alongside it.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.destitutes

import com.google.gson.annotations.SerializedName

data class DataItemsResponse(
        @SerializedName("items") val items: List<DestituteResponse>,
        @SerializedName("skip") val skip: Int,
        @SerializedName("take") val take: Int,
        @SerializedName("count") val count: Int
)
