/*
 * Checks the analytics event types and the merchant and environment parameter helpers by reading
 * their names and parameter maps directly, with no reporter involved. Every parameter value is a
 * string: booleans become "true" or "false" and numbers become their decimal text. A missing
 * cashback amount becomes the no_cashback marker. The merchant helper leaves out merchant_url when
 * the URL is null instead of sending an empty value.
 */
package com.yandex.pay.base.metrica

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.MerchantId
import com.yandex.pay.base.api.MerchantName
import com.yandex.pay.base.api.MerchantUrl
import com.yandex.pay.base.metrica.events.EventAddCardProcess
import com.yandex.pay.base.metrica.events.EventNfcReaderFeature
import com.yandex.pay.base.metrica.events.EventPayButton
import com.yandex.pay.base.metrica.models.MetricaYPayButtonTheme
import com.yandex.pay.base.metrica.models.MetricaYPayButtonType
import com.yandex.pay.base.metrica.models.MetricaYandexPayButtonSizeRange
import org.junit.Assert.assertEquals
import org.junit.Test

/** P15: the metrica events carry their names and string parameters. */
class P15_MetricaEventsTest {
    @Test
    fun p15_payButtonEventsCarryTheirParameters() {
        val event = EventPayButton.PersonalizationFinished(
            MetricaYPayButtonTheme.DARK, MetricaYandexPayButtonSizeRange.LARGE, MetricaYPayButtonType.ONLY_CARD,
            hasAvatar = false, isCashBackShown = false, cashBackAmount = null,
        )
        assertEquals("pay_button_personalization_finished", event.name)
        // The theme parameter carries the enum's own value string, not its name.
        assertEquals(MetricaYPayButtonTheme.DARK.value, event.additionalParams["theme"])
        assertEquals("false", event.additionalParams["has_avatar"])
        // A null cashbackAmount is reported as no_cashback, while the next assertion keeps zero as
        // "0", so having no cashback and having zero cashback stay distinct.
        assertEquals("no_cashback", event.additionalParams["cash_back_amount"])
        assertEquals(
            "0",
            EventPayButton.PersonalizationFinished(
                MetricaYPayButtonTheme.LIGHT, MetricaYandexPayButtonSizeRange.MIN, MetricaYPayButtonType.PERSONALIZED,
                true, true, 0,
            ).additionalParams["cash_back_amount"],
        )
        // Each map is compared whole, so any extra key would fail the check.
        assertEquals(mapOf("is_supported" to "true"), EventNfcReaderFeature.NfcSupported(true).additionalParams)
        // Finished(false, 1500) gives is_success "false" and time_from_begin "1500", and no other
        // keys.
        assertEquals(mapOf("is_success" to "false", "time_from_begin" to "1500"), EventAddCardProcess.Finished(false, 1500).additionalParams)
    }

    @Test
    fun merchantUrlIsSentOnlyWhenKnown() {
        // With a null URL the map has exactly two keys, merchant_id and merchant_name.
        val withoutUrl = MetricaParams.merchantParams(MerchantData(MerchantId("m"), MerchantName("Shop"), null))
        assertEquals(mapOf("merchant_id" to "m", "merchant_name" to "Shop"), withoutUrl)
        val withUrl = MetricaParams.merchantParams(MerchantData(MerchantId("m"), MerchantName("Shop"), MerchantUrl("https://shop.example")))
        assertEquals("https://shop.example", withUrl["merchant_url"])
        // The host's package goes in host_app, while sdk carries the SDK's own package name
        // whatever the host is.
        val environment = MetricaParams.environmentParams("org.example.host")
        assertEquals("org.example.host", environment["host_app"])
        assertEquals("com.yandex.pay.base", environment["sdk"])
    }
}
