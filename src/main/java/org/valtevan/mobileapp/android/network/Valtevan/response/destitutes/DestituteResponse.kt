/*
 * Gson builds one destitute record from JSON, with its letter, pricing, image and template fields
 * and its lists of groups, regions, doctors, diseases and audio. The nullable types mark the
 * fields the server may omit, so callers must handle null as well as empty lists.
 */
package org.valtevan.mobileapp.android.network.Valtevan.response.destitutes

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection and does not enforce Kotlin nullability, so a non-null property
 * such as childName can still be null if its key is missing. hasAudio and audio are separate
 * fields, and nothing in this class keeps them in agreement.
 */
data class DestituteResponse(
        @SerializedName("childName") val childName: String,
        @SerializedName("groups") val groups: List<GroupResponse>?,
        @SerializedName("id") val id: Int,
        @SerializedName("image400X400Url") val image400X400Url: String,
        @SerializedName("letterDate") val letterDate: String,
        @SerializedName("letterTitle") val letterTitle: String?,
        @SerializedName("letterUrl") val letterUrl: String?,
        @SerializedName("notEnoughMoney") val notEnoughMoney: Int,
        @SerializedName("price") val price: Int,
        @SerializedName("template") val template: String,
        @SerializedName("hasAudio") val hasAudio: Boolean,
        @SerializedName("letterBody") val letterBody: String?,
        @SerializedName("extInfo") val extInfo : String?,
        @SerializedName("regions") val regions : List<RegionResponse>?,
        @SerializedName("doctors") val doctors : List<DoctorResponse>?,
        @SerializedName("diseases") val diseases : List<DiseaseResponse>?,
        @SerializedName("audio") val audio : List<DestituteAudioDataResponse>?
)
