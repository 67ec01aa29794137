// Stand-in: the pay SDK's small helpers used by the given files.
package com.yandex.pay.base.utils

/** Null for an empty string. */
public fun String.nullIfEmpty(): String? = ifEmpty { null }

/** A phone number as the back end stores it: "+" and digits only. */
public fun String.toPhoneServerStyle(): String {
    val digits = filter { it.isDigit() }
    return if (digits.isEmpty()) "" else "+$digits"
}

/** Inserts [symbol] at [position] unless it already stands there. */
public fun String.appendSymbolIfNeed(symbol: Char, position: Int): String =
    if (getOrNull(position) == symbol) this else StringBuilder(this).insert(position, symbol).toString()

/** Whether the SDK is a debug build; the fragments here ship as a release build. */
public fun isDebugBuild(): Boolean = false
