/*
 * Serializable request body for binding a new card, with snake_case JSON keys.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties are private, so Kotlin callers cannot read them, but the serializer still encodes
 * them.
 */
@Serializable
internal data class NewCardBindingRequestDto(
    @SerialName("card_data_encrypted")
    private val cardDataEncrypted: String,
    @SerialName("hash_algo")
    private val hashAlgorithm: String,
    @SerialName("service_token")
    private val serviceToken: String,
    @SerialName("region_id")
    private val regionId: Int
)
