/*
 * Serializable merchant record: id and name are required, while url may be omitted and then
 * decodes as null.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class MerchantDataDto(
    val id: String,
    val name: String,
    val url: String? = null,
)
