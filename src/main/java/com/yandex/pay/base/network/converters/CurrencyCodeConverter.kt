/*
 * Translates currency codes in both directions, name for name, between the public CurrencyCode and
 * the network CurrencyCodeDto. convert goes from the public type to the DTO, and reverse goes
 * back, as CashbackResponseConverter uses for cashback limits. The converter holds no state, so
 * one instance can serve any number of calls.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.core.network.models.api.CurrencyCodeDto

internal class CurrencyCodeConverter {

    /**
     * There is one branch per currency, so CurrencyCode.KZT yields CurrencyCodeDto.KZT. The when
     * has no else branch, so adding a value to CurrencyCode breaks compilation until it is mapped
     * here.
     */
    fun convert(from: CurrencyCode) =
        when (from) {
            CurrencyCode.RUB -> CurrencyCodeDto.RUB
            CurrencyCode.BYN -> CurrencyCodeDto.BYN
            CurrencyCode.USD -> CurrencyCodeDto.USD
            CurrencyCode.EUR -> CurrencyCodeDto.EUR
            CurrencyCode.KZT -> CurrencyCodeDto.KZT
            CurrencyCode.UAH -> CurrencyCodeDto.UAH
            CurrencyCode.AMD -> CurrencyCodeDto.AMD
            CurrencyCode.GEL -> CurrencyCodeDto.GEL
            CurrencyCode.AZN -> CurrencyCodeDto.AZN
            CurrencyCode.KGS -> CurrencyCodeDto.KGS
            CurrencyCode.GBP -> CurrencyCodeDto.GBP
            CurrencyCode.SEK -> CurrencyCodeDto.SEK
            CurrencyCode.PLN -> CurrencyCodeDto.PLN
            CurrencyCode.INR -> CurrencyCodeDto.INR
            CurrencyCode.CZK -> CurrencyCodeDto.CZK
            CurrencyCode.CAD -> CurrencyCodeDto.CAD
            CurrencyCode.BRL -> CurrencyCodeDto.BRL
            CurrencyCode.AUD -> CurrencyCodeDto.AUD
            CurrencyCode.UZS -> CurrencyCodeDto.UZS
        }

    /**
     * This is the exact inverse of convert, and reverse(convert(x)) returns x for every listed
     * code. Keep the two lists in step: a new CurrencyCodeDto value also fails compilation until
     * it is mapped here.
     */
    fun reverse(from: CurrencyCodeDto) =
        when (from) {
            CurrencyCodeDto.RUB -> CurrencyCode.RUB
            CurrencyCodeDto.BYN -> CurrencyCode.BYN
            CurrencyCodeDto.USD -> CurrencyCode.USD
            CurrencyCodeDto.EUR -> CurrencyCode.EUR
            CurrencyCodeDto.KZT -> CurrencyCode.KZT
            CurrencyCodeDto.UAH -> CurrencyCode.UAH
            CurrencyCodeDto.AMD -> CurrencyCode.AMD
            CurrencyCodeDto.GEL -> CurrencyCode.GEL
            CurrencyCodeDto.AZN -> CurrencyCode.AZN
            CurrencyCodeDto.KGS -> CurrencyCode.KGS
            CurrencyCodeDto.GBP -> CurrencyCode.GBP
            CurrencyCodeDto.SEK -> CurrencyCode.SEK
            CurrencyCodeDto.PLN -> CurrencyCode.PLN
            CurrencyCodeDto.INR -> CurrencyCode.INR
            CurrencyCodeDto.CZK -> CurrencyCode.CZK
            CurrencyCodeDto.CAD -> CurrencyCode.CAD
            CurrencyCodeDto.BRL -> CurrencyCode.BRL
            CurrencyCodeDto.AUD -> CurrencyCode.AUD
            CurrencyCodeDto.UZS -> CurrencyCode.UZS
        }
}
