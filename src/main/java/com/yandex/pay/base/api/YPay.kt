package com.yandex.pay.base.api

/**
 * Settings are readable everywhere but assignable only inside this object.
 */
public object YPay {
    public var locale: Locale = Locale.SYSTEM
        private set

    public var theme: YPayThemeColorScheme = YPayThemeColorScheme.SYSTEM
        private set

    /**
     * Whether Yandex Pay is supported; always true.
     */
    @Suppress("UNUSED")
    public val isSupported: Boolean
        get() = true
}
