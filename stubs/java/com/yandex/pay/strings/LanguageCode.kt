// Stand-in: the languages the pay screens speak.
package com.yandex.pay.strings

/** A language of the pay screens, with its ISO 639 [code]. */
public enum class LanguageCode(public val code: String) {
    EN("en"),
    RU("ru"),
}
