/*
 * Exercises the network converters in both directions with hand-built DTOs and models. A card DTO
 * goes through CardConverter, which uses auth-method, card-network and bank converters.
 * UserCardConverter then decides from a set of allowed ids whether the card is enabled. Orders and
 * payment methods are converted outward for the pay-token request. Settings, contacts and
 * currencies are converted and then reversed to check round trips, and the cashback converter
 * turns string limits into numbers and currency enums. The cases pin how the converters treat
 * letter case, duplicates, unknown values and nulls.
 */
package com.yandex.pay.base.network

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.api.OrderId
import com.yandex.pay.base.api.token.Amount
import com.yandex.pay.base.api.token.Gateway
import com.yandex.pay.base.api.token.GatewayMerchantId
import com.yandex.pay.base.api.token.Order
import com.yandex.pay.base.api.token.OrderItem
import com.yandex.pay.base.api.token.OrderItemType
import com.yandex.pay.base.api.token.PaymentMethod
import com.yandex.pay.base.api.token.PaymentMethodType
import com.yandex.pay.base.core.models.cards.AuthMethod
import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.base.core.models.contacts.BaseContact
import com.yandex.pay.base.core.models.settings.UserSettings
import com.yandex.pay.base.network.converters.AuthMethodConverter
import com.yandex.pay.base.network.converters.CardConverter
import com.yandex.pay.base.network.converters.CardNetworkConverter
import com.yandex.pay.base.network.converters.CashbackResponseConverter
import com.yandex.pay.base.network.converters.CurrencyCodeConverter
import com.yandex.pay.base.network.converters.UserCardConverter
import com.yandex.pay.base.network.converters.UserContactConverter
import com.yandex.pay.base.network.converters.UserSettingsConverter
import com.yandex.pay.base.network.converters.YaBankConverter
import com.yandex.pay.base.network.converters.paytoken.PaymentMethodConverter
import com.yandex.pay.base.network.converters.paytoken.PaymentSheetOrderConverter
import com.yandex.pay.core.network.models.CashbackDto
import com.yandex.pay.core.network.models.CashbackLimitsDto
import com.yandex.pay.core.network.models.CashbackResponseDto
import com.yandex.pay.core.network.models.ContactDto
import com.yandex.pay.core.network.models.UserCardDto
import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import com.yandex.pay.core.network.models.cards.CardId
import com.yandex.pay.core.network.models.paytoken.AuthMethodsDto
import com.yandex.pay.core.network.models.paytoken.CardNetworkDto
import com.yandex.pay.core.network.models.paytoken.PaymentMethodTypeDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** P13: the network converters turn DTOs into models and back. */
class P13_NetworkConvertersTest {
    /**
     * CardConverter is given its three converters directly, so the test needs no DI graph.
     */
    private val cardConverter = CardConverter(AuthMethodConverter(), CardNetworkConverter(), YaBankConverter())

    @Test
    fun p13_backendCardBecomesAUserCard() {
        val dto = UserCardDto(
            id = CardId("c1"), allowedAuthMethods = listOf("PAN_ONLY", "pan_only", "CLOUD_TOKEN"),
            issuerBank = "Bank", cardNetwork = "visa", last4Digits = "4242", yaBank = null,
        )
        val card = cardConverter.convert(dto)
        // PAN_ONLY and pan_only both map to PanOnly, yet PanOnly appears once: auth methods match
        // regardless of case and duplicates are dropped, so three strings become two methods.
        assertEquals(listOf(AuthMethod.PanOnly, AuthMethod.CloudToken), card.allowedAuthMethods)
        // Lower-case "visa" does not match, so the network falls back to UNKNOWN; network codes
        // are case-sensitive even though auth methods are not.
        assertEquals(CardNetwork.UNKNOWN, card.cardNetwork)
        // A null yaBank gives bank data with all three flags false.
        assertFalse(card.yaBankData.isYaBank || card.yaBankData.isSplit || card.yaBankData.isPlus)

        val converter = UserCardConverter()
        // The card is enabled only when its id c1 is in the allowed set; the empty set on the next
        // line disables it.
        assertTrue(converter.convert(UserCardConverter.Param(card, setOf(CardId("c1")), null)).isEnabled)
        assertFalse(converter.convert(UserCardConverter.Param(card, emptySet(), null)).isEnabled)
    }

    @Test
    fun orderDiscountsAreSentNegativeAndOtherLinesUnchanged() {
        // Once discounts count as negative, the lines add up to the total: 100 - 15 - 5 + 10 =
        // 90.00.
        val order = Order(
            OrderId("o1"), Amount("90.00"),
            listOf(
                OrderItem("Toy", Amount("100.00")),
                OrderItem("Sale", Amount("15.00"), OrderItemType.Discount),
                OrderItem("Code", Amount("-5.00"), OrderItemType.Promocode),
                OrderItem("Post", Amount("10.00"), OrderItemType.Shipping),
            ),
        )
        val dto = PaymentSheetOrderConverter().convert(order)
        assertEquals("90.00", dto.total.amount)
        // The discount's positive 15.00 is sent as -15.00, the promo code's -5.00 stays -5.00 and
        // does not flip, and the plain and shipping lines are unchanged.
        assertEquals(listOf("100.00", "-15.00", "-5.00", "10.00"), dto.items!!.map { it.amount })
        // An item with no type is sent with a null type, and the other types become their
        // upper-case names.
        assertEquals(listOf(null, "DISCOUNT", "PROMOCODE", "SHIPPING"), dto.items!!.map { it.type })
        // A null item list stays null and does not become an empty list.
        assertNull(PaymentSheetOrderConverter().convert(order.copy(items = null)).items)
    }

    @Test
    fun paymentMethodIsSentAndNetworksReadBackByExactCode() {
        val method = PaymentMethod(
            PaymentMethodType.Card, GatewayMerchantId("gm"), Gateway("gw"),
            listOf(AuthMethod.CloudToken), listOf(CardNetwork.MIR, CardNetwork.VISA),
        )
        val dto = PaymentMethodConverter().convert(method)
        assertEquals(PaymentMethodTypeDto.CARD, dto.type)
        assertEquals("gm", dto.gatewayMerchantId.value)
        assertEquals(listOf(AuthMethodsDto.CLOUD_TOKEN), dto.allowedAuthMethods)
        assertEquals(listOf(CardNetworkDto.MIR, CardNetworkDto.VISA), dto.allowedCardNetworks)
        // reverseMapCardNetwork needs the exact upper-case code, so "mastercard" on the next line
        // falls back to UNKNOWN.
        assertEquals(CardNetwork.MASTERCARD, PaymentMethodConverter().reverseMapCardNetwork("MASTERCARD"))
        assertEquals(CardNetwork.UNKNOWN, PaymentMethodConverter().reverseMapCardNetwork("mastercard"))
    }

    @Test
    fun settingsAndContactsGoBothWays() {
        val settings = UserSettings("c1", null, "s1", "b1", isCheckoutOnboarded = true)
        val settingsConverter = UserSettingsConverter()
        // Converting to the DTO and back restores every field, nulls included.
        assertEquals(settings, settingsConverter.reverse(settingsConverter.convert(settings)))

        val contactConverter = UserContactConverter()
        val sent = contactConverter.convert(BaseContact("id", "svc", "Anna", "", "", "+7 (900) 123-45-67"))
        // The two empty fields are sent as nulls, spaces, brackets and dashes are stripped from
        // the phone so only the plus and digits remain, and the service id moves to the last DTO
        // field.
        assertEquals(ContactDto("id", "Anna", null, "+79001234567", null, "svc"), sent)
        // The reverse keeps the name and the cleaned phone, not the original formatting.
        val back = contactConverter.reverse(sent)
        assertEquals("Anna", back.name)
        assertEquals("+79001234567", back.phone)
    }

    @Test
    fun everyCurrencyComesBackAndCashbackLimitsBecomeNumbers() {
        val currencies = CurrencyCodeConverter()
        // Every CurrencyCode value must survive a round trip, so a currency with no DTO mapping
        // fails this loop.
        CurrencyCode.values().forEach { assertEquals(it, currencies.reverse(currencies.convert(it))) }

        val cashback = CashbackResponseConverter(currencies).convert(
            CashbackResponseDto(CashbackDto("30", "plus", CashbackLimitsDto("2024-05-01", "2024-05-31", "3000", "1500", CurrencyCodeDto.RUB))),
        )
        // The limit string "3000" becomes the double 3000.0, and CurrencyCodeDto.RUB becomes
        // CurrencyCode.RUB.
        assertEquals(3000.0, cashback.cashbackLimits!!.spendingLimit, 0.0)
        assertEquals(CurrencyCode.RUB, cashback.cashbackLimits!!.currency)
        // With no limits object in the DTO, the converted cashback has null limits rather than
        // defaults.
        assertNull(CashbackResponseConverter(currencies).convert(CashbackResponseDto(CashbackDto("30"))).cashbackLimits)
    }
}
