// Stand-in: value types of the pay SDK's public API (base), with only the members the given files use.
package com.yandex.pay.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Country of the order. */
public enum class CountryCode { RU, US }

/** ISO 4217 currency of an amount; the constant's name is its ISO code. */
public enum class CurrencyCode { RUB, BYN, USD, EUR, KZT, UAH, AMD, GEL, AZN, KGS, GBP, SEK, PLN, INR, CZK, CAD, BRL, AUD, UZS }

/** Merchant's id at the pay service. */
@Parcelize
public data class MerchantId(val value: String) : Parcelable

/** Merchant's name shown to the user. */
@Parcelize
public data class MerchantName(val value: String) : Parcelable

/** Merchant's site. */
@Parcelize
public data class MerchantUrl(val value: String) : Parcelable

/** Language of the pay screens; SYSTEM follows the device. */
public enum class Locale { SYSTEM }

/** Colour scheme of the pay screens; SYSTEM follows the device. */
public enum class YPayThemeColorScheme { SYSTEM }

/** Colour scheme of the pay button; SYSTEM follows the device. */
public enum class YPayButtonColorScheme { LIGHT, DARK, SYSTEM }
