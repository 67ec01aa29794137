// Stand-in: the pay back end's DTOs of public API values.
package com.yandex.pay.core.network.models.api

import kotlinx.serialization.Serializable

/** Country code as sent. */
@Serializable
public enum class CountryCodeDto { RU, US }

/** Currency code as sent. */
@Serializable
public enum class CurrencyCodeDto { RUB, BYN, USD, EUR, KZT, UAH, AMD, GEL, AZN, KGS, GBP, SEK, PLN, INR, CZK, CAD, BRL, AUD, UZS }

/** Payment gateway's name as sent. */
@Serializable
public data class GatewayDto(val value: String)

/** Payment gateway's merchant id as sent. */
@Serializable
public data class GatewayMerchantIdDto(val value: String)
