/*
 * Maps the public CountryCode to its DTO counterpart. Because the when is exhaustive, any new
 * value must be mapped here before the code compiles.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.api.CountryCode
import com.yandex.pay.core.network.models.api.CountryCodeDto

internal class CountryCodeConverter {

    fun convert(from: CountryCode) =
        when (from) {
            CountryCode.RU -> CountryCodeDto.RU
            CountryCode.US -> CountryCodeDto.US
        }
}
