// Stand-ins for the VK super-app API's identity card DTOs (the user's e-mails, phones and addresses).
package com.vk.superapp.api.dto.identity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A label of an identity entry ("home", "work", or one the user named). */
@Parcelize
data class WebIdentityLabel(val id: Int, val name: String) : Parcelable {
    val isCustom: Boolean get() = id == 0
}

/** One entry of the identity card. */
sealed class WebIdentityCard : Parcelable {
    abstract val label: WebIdentityLabel
    abstract val id: Int
    abstract val type: String
}

@Parcelize
data class WebIdentityEmail(override val label: WebIdentityLabel, val email: String, override val id: Int) : WebIdentityCard() {
    override val type: String get() = "email"
}

@Parcelize
data class WebIdentityPhone(override val label: WebIdentityLabel, val number: String, override val id: Int) : WebIdentityCard() {
    override val type: String get() = "phone"
}

@Parcelize
data class WebIdentityAddress(
    override val label: WebIdentityLabel,
    val fullAddress: String,
    val postalCode: String,
    val specifiedAddress: String,
    override val id: Int,
    val cityId: Int,
    val countryId: Int,
) : WebIdentityCard() {
    override val type: String get() = "address"
}

/** The user's whole identity card. */
@Parcelize
data class WebIdentityCardData(
    val emails: List<WebIdentityEmail> = emptyList(),
    val phones: List<WebIdentityPhone> = emptyList(),
    val addresses: List<WebIdentityAddress> = emptyList(),
) : Parcelable {
    val cards: List<WebIdentityCard> get() = emails + phones + addresses
}
