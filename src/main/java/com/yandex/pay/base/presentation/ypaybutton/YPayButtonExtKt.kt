/*
 * Converts the button's presentation types into the metrica model values used by the analytics
 * events, and derives two flags for those events. Size and user information map one-to-one onto
 * the metrica enums. The color scheme needs the dark mode flag to resolve SYSTEM. The button state
 * reports MESSAGE as ERROR and defers to the user information only when it is PERSONALIZED.
 */
package com.yandex.pay.base.presentation.ypaybutton

import com.yandex.pay.base.api.YPayButtonColorScheme
import com.yandex.pay.base.metrica.models.MetricaYPayButtonTheme
import com.yandex.pay.base.metrica.models.MetricaYPayButtonType
import com.yandex.pay.base.metrica.models.MetricaYandexPayButtonSizeRange
import com.yandex.pay.base.presentation.ypaybutton.contract.ButtonUserInformation
import com.yandex.pay.base.presentation.ypaybutton.contract.YPayButtonState
import com.yandex.pay.base.presentation.ypaybutton.contract.YandexPayButtonSizeRange

internal fun YPayButtonColorScheme.toMetrica(isDarkMode: Boolean): MetricaYPayButtonTheme {
    return when (this) {
        // SYSTEM has no fixed theme, so the caller's dark mode flag decides between DARK and
        // LIGHT.
        YPayButtonColorScheme.SYSTEM -> when {
            isDarkMode -> MetricaYPayButtonTheme.DARK
            else -> MetricaYPayButtonTheme.LIGHT
        }
        YPayButtonColorScheme.LIGHT -> MetricaYPayButtonTheme.LIGHT
        YPayButtonColorScheme.DARK -> MetricaYPayButtonTheme.DARK
    }
}

internal fun YandexPayButtonSizeRange.toMetrica(): MetricaYandexPayButtonSizeRange {
    return when (this) {
        YandexPayButtonSizeRange.MIN -> MetricaYandexPayButtonSizeRange.MIN
        YandexPayButtonSizeRange.SMALL -> MetricaYandexPayButtonSizeRange.SMALL
        YandexPayButtonSizeRange.MEDIUM -> MetricaYandexPayButtonSizeRange.MEDIUM
        YandexPayButtonSizeRange.LARGE -> MetricaYandexPayButtonSizeRange.LARGE
        YandexPayButtonSizeRange.MAX -> MetricaYandexPayButtonSizeRange.MAX
    }
}

/**
 * Only the PERSONALIZED state consults userInformation. For example, MESSAGE with Personalized
 * information still reports ERROR.
 */
internal fun YPayButtonState.toMetrica() = when (buttonState) {
    YPayButtonState.ButtonState.LOADING -> MetricaYPayButtonType.LOADING
    YPayButtonState.ButtonState.MESSAGE -> MetricaYPayButtonType.ERROR
    YPayButtonState.ButtonState.PERSONALIZED -> userInformation.toMetrica()
}

internal fun ButtonUserInformation.toMetrica(): MetricaYPayButtonType {
    return when (this) {
        is ButtonUserInformation.NoPersonalized -> MetricaYPayButtonType.NO_PERSONALIZED
        is ButtonUserInformation.OnlyCard -> MetricaYPayButtonType.ONLY_CARD
        is ButtonUserInformation.OnlyAvatar -> MetricaYPayButtonType.ONLY_AVATAR
        is ButtonUserInformation.Personalized -> MetricaYPayButtonType.PERSONALIZED
    }
}

/**
 * True exactly for the variants that carry an avatar, OnlyAvatar and Personalized.
 */
internal val ButtonUserInformation.hasAvatar: Boolean
    get() {
        return when (this) {
            is ButtonUserInformation.NoPersonalized -> false
            is ButtonUserInformation.OnlyAvatar -> true
            is ButtonUserInformation.OnlyCard -> false
            is ButtonUserInformation.Personalized -> true
        }
    }

/**
 * A missing cashback or an amount of zero or less counts as not shown, e.g. 0 gives false and 5
 * gives true.
 */
internal fun YPayButtonState.isCashBackShown(): Boolean {
    return buttonCashback?.value?.let { cashback ->
        cashback > 0
    } ?: false
}
