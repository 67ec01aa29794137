// Stand-in: the pay button's metrica parameter values.
package com.yandex.pay.base.metrica.models

/** Button theme as reported. */
public enum class MetricaYPayButtonTheme(public val value: String) { LIGHT("light"), DARK("dark") }

/** Button size range as reported. */
public enum class MetricaYandexPayButtonSizeRange(public val value: String) {
    MIN("min"), SMALL("small"), MEDIUM("medium"), LARGE("large"), MAX("max"),
}

/** What the button showed, as reported. */
public enum class MetricaYPayButtonType(public val value: String) {
    LOADING("loading"),
    ERROR("error"),
    NO_PERSONALIZED("no_personalized"),
    ONLY_CARD("only_card"),
    ONLY_AVATAR("only_avatar"),
    PERSONALIZED("personalized"),
}
