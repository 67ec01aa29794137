/*
 * Serializable response whose single field, read from the JSON key "binding", holds a BindingData.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NewCardBindingResponseDto(
    @SerialName("binding")
    val bindingData: BindingData
)
