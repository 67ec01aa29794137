/*
 * Wraps the reply for the destitutes list: isOk and message travel with data, the page that holds
 * the records.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.destitutes

import com.google.gson.annotations.SerializedName

data class DestitutesResponse(
        @SerializedName("isOk") val isOk: Boolean,
        @SerializedName("message") val message: String,
        @SerializedName("data") val data: DataItemsResponse
)
