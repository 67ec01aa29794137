// Stand-in: the locale the pay screens are shown in.
package com.yandex.pay.base.api.extensions

import com.yandex.pay.base.api.YPay
import com.yandex.pay.base.mappers.toLanguageCode

/** The pay screens' locale: the one set in [YPay], else the device's. */
public fun currentPayLocale(): java.util.Locale =
    YPay.locale.toLanguageCode()?.let { java.util.Locale(it.code) } ?: java.util.Locale.getDefault()
