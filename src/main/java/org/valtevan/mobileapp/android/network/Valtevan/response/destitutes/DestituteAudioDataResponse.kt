/*
 * Gson fills this class from one audio entry of a destitute record, with its url and tickPrice
 * fields.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.destitutes

import com.google.gson.annotations.SerializedName

data class DestituteAudioDataResponse(
        @SerializedName("url") val url: String,
        @SerializedName("tickPrice") val tickPrice: Int
)
