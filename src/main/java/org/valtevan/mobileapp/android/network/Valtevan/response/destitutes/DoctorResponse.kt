/*
 * Maps one doctor entry of a destitute record. Only name, fullOfficeName and position are typed as
 * nullable.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.destitutes

import com.google.gson.annotations.SerializedName

data class DoctorResponse (
        @SerializedName("comments") val comments : List<String>,
        @SerializedName("doctorImageAbsoluteUrl") val doctorImageAbsoluteUrl: String,
        @SerializedName("name") val name: String?,
        @SerializedName("id") val id: Int,
        @SerializedName("fullOfficeName") val fullOfficeName: String?,
        @SerializedName("position") val position: String?
)
