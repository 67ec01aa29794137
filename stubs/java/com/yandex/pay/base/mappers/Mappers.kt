// Stand-in: maps the public API's locale and theme settings to what Android uses.
package com.yandex.pay.base.mappers

import androidx.appcompat.app.AppCompatDelegate
import com.yandex.pay.base.api.Locale
import com.yandex.pay.base.api.YPayThemeColorScheme
import com.yandex.pay.strings.LanguageCode

/** The language this setting asks for, or null to follow the device. */
public fun Locale.toLanguageCode(): LanguageCode? = when (this) {
    Locale.SYSTEM -> null
}

/** AppCompat's night mode for this setting. */
public fun YPayThemeColorScheme.toAppCompatDelegateEnum(): Int = when (this) {
    YPayThemeColorScheme.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
}
