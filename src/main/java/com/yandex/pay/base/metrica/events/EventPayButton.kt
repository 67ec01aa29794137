/*
 * Defines the analytics events for the Yandex Pay button: a click with no data, a shown event, and
 * a personalization result. Theme, size and type come from the Metrica model types through their
 * value property, so the reported strings are whatever those models hold.
 */
package com.yandex.pay.base.metrica.events

import com.yandex.pay.base.metrica.models.MetricaYPayButtonTheme
import com.yandex.pay.base.metrica.models.MetricaYPayButtonType
import com.yandex.pay.base.metrica.models.MetricaYandexPayButtonSizeRange

internal object EventPayButton {

    internal object Click : PayEvent(
        name = "pay_button_click",
        description = "Клик по кнопке 'Yandex Pay'. Начато ожидание данных от хост-приложения",
    )

    /**
     * Every parameter is turned into a String, and the Booleans give "true" or "false". A null
     * cashBackAmount becomes the literal no_cashback, so an amount of 150 reports "150" and null
     * reports "no_cashback". This way the cash_back_amount key is always present.
     */
    internal class PersonalizationFinished(
        theme: MetricaYPayButtonTheme,
        size: MetricaYandexPayButtonSizeRange,
        type: MetricaYPayButtonType,
        hasAvatar: Boolean,
        isCashBackShown: Boolean,
        cashBackAmount: Int?,
    ) : PayEvent(
        name = "pay_button_personalization_finished",
        additionalParams = mapOf(
            "theme" to theme.value,
            "size" to size.value,
            "type" to type.value,
            "has_avatar" to hasAvatar.toString(),
            "cash_back_shown" to isCashBackShown.toString(),
            "cash_back_amount" to (cashBackAmount?.toString() ?: "no_cashback"),
        ),
        description = "Кнопка завершила персонализацию",
    )

    /**
     * Sends only the theme and size keys, which are a subset of those in PersonalizationFinished.
     */
    internal class Shown(
        theme: MetricaYPayButtonTheme,
        size: MetricaYandexPayButtonSizeRange,
    ) : PayEvent(
        name = "pay_button_shown",
        additionalParams = mapOf(
            "theme" to theme.value,
            "size" to size.value,
        ),
        description = "Кнопка показана пользователю",
    )
}
