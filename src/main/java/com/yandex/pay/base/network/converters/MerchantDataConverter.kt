/*
 * Flattens MerchantData into its DTO by unwrapping each value wrapper. A missing url stays null
 * instead of failing.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.core.network.models.MerchantDataDto

internal class MerchantDataConverter {

    fun convert(from: MerchantData) =
        MerchantDataDto(
            id = from.id.value,
            name = from.name.value,
            url = from.url?.value
        )
}
